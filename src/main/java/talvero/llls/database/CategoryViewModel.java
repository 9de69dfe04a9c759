/*
 * Gets the category DAO from the shared database and creates both LiveData queries once in the
 * constructor, so every observer of this view model shares the same two streams; update hands the
 * list to the write executor and returns at once.
 */
package talvero.llls.database;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Holds the category lists for one activity and saves changed checked states.
 */
public class CategoryViewModel extends AndroidViewModel {

    private CategoryDao mCategoryDao;

    private LiveData<List<Category>> mAllCategories;
    private LiveData<List<Category>> mCheckedCategories;

    public CategoryViewModel(Application application) {
        super(application);
        mCategoryDao = AppDatabase.getDatabase(application).categoryDao();
        mAllCategories = mCategoryDao.getAllCategories();
        mCheckedCategories = mCategoryDao.getCheckedCategories();
    }

    public LiveData<List<Category>> getAllCategories() {return mAllCategories;}

    public LiveData<List<Category>> getCheckedCategorys() {return mCheckedCategories;}

    /**
     * Observers see the change only after the write thread finishes and Room runs the queries
     * again.
     */
    public void update(final List<Category> categories) {
        AppDatabase.databaseWriteExecutor.execute(() -> mCategoryDao.update(categories));
    }
}
