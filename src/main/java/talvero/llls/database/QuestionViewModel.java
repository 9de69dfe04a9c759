/*
 * Holds the question lists and the browse position that the fragments share, passing reads and
 * writes to a QuestionRepository built from the application. Two of the lists follow a filter:
 * when filterCategories or filterCategory gets a new value, switchMap swaps in the repository
 * query for that value, so an observer keeps one LiveData while the query behind it changes. The
 * position is a plain integer in currentIdea, starting at 0, that callers step up, step down or
 * reset; no bounds are kept here, so the observers must keep it inside their list.
 */
package talvero.llls.database;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

public class QuestionViewModel extends AndroidViewModel {

    private QuestionRepository mRepository;

    private LiveData<List<Question>> mAllQuestions;
    private LiveData<List<Question>> mQuestionsInCategories;
    private LiveData<List<Question>> mQuestionsInCategory;
    private LiveData<List<Question>> mFavouriteQuestions;

    private MutableLiveData<List<Long>> filterCategories = new MutableLiveData<>();
    private MutableLiveData<Long> filterCategory = new MutableLiveData<>();
    /**
     * Position in the current question list. It is set to 0 in the constructor so that the
     * increment and decrement can unbox it without meeting a null.
     */
    private MutableLiveData<Integer> currentIdea = new MutableLiveData<>();

    public QuestionViewModel(Application application) {
        super(application);
        mRepository = new QuestionRepository(application);
        mAllQuestions = mRepository.getAllQuestions();
        // switchMap runs no query until filterCategories gets its first value, and it follows that
        // value only while the result has an active observer.
        mQuestionsInCategories = Transformations.switchMap(filterCategories, new Function<List<Long>, LiveData<List<Question>>>() {
            @Override
            public LiveData<List<Question>> apply(List<Long> catIds) {
                return mRepository.getQuestionsInCategories(catIds);
            }
        });
        mQuestionsInCategory = Transformations.switchMap(filterCategory, new Function<Long, LiveData<List<Question>>>() {
            @Override
            public LiveData<List<Question>> apply(Long catId) {
                return mRepository.getQuestionsInCategory(catId);
            }
        });
        mFavouriteQuestions = mRepository.getFavouriteQuestions();
        currentIdea.setValue(0);
    }

    public void resetPosition() {currentIdea.setValue(0);}

    /**
     * setValue belongs on the main thread, and observers see each step before the next one.
     * Example: 2 becomes 3 even if index 3 is past the end of the list.
     */
    public void incrementPosition() {currentIdea.setValue(currentIdea.getValue() + 1);}

    public void decrementPosition() {currentIdea.setValue(currentIdea.getValue() - 1);}

    public LiveData<Integer> getCurrentPosition() {return currentIdea;}

    public void setFilterCategories(List<Long> cats) {filterCategories.setValue(cats);}

    public void setFilterCategory(long cat) {filterCategory.setValue(cat);}

    public LiveData<List<Question>> getAllQuestions() {return mAllQuestions;}

    public LiveData<List<Question>> getFavouriteQuestions() {return mFavouriteQuestions;}

    public LiveData<List<Question>> getQuestionsInCategories() {return  mQuestionsInCategories;}

    public LiveData<List<Question>> getQuestionsInCategory() {return  mQuestionsInCategory;}

    public void insert(Question question) {
        mRepository.insert(question);
    }

    public void update(Question question) {
        mRepository.update(question);
    }

    public void delete(Question question) {
        mRepository.delete(question);
    }
}
