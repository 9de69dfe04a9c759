/*
 * Sits between its callers and the question DAO. Each read passes straight through and builds a
 * new LiveData query on every call. Each write is queued on the database's single write thread, so
 * writes run in order and the method returns before the row changes.
 */
package talvero.llls.database;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Reads questions as LiveData and writes them on the database's write executor.
 */
public class QuestionRepository {

    private QuestionDao mQuestionDao;

    public QuestionRepository(Application application) {
        mQuestionDao = AppDatabase.getDatabase(application).questionDao();
    }

    public LiveData<List<Question>> getAllQuestions() {return mQuestionDao.getAllQuestions();}

    public LiveData<List<Question>> getQuestionsInCategories(List<Long> categories) {
        return mQuestionDao.getQuestionsInCategories(categories);
    }

    public LiveData<List<Question>> getQuestionsInCategory(long category) {
        return mQuestionDao.getQuestionsInCategory(category);
    }

    public LiveData<List<Question>> getFavouriteQuestions() {return mQuestionDao.getFavouriteQuestions();}

    /**
     * The generated id is not handed back; callers see the new row through a LiveData read.
     */
    public void insert(final Question question) {
        AppDatabase.databaseWriteExecutor.execute(() -> mQuestionDao.insert(question));
    }

    public void update(final Question question) {
        AppDatabase.databaseWriteExecutor.execute(() -> mQuestionDao.update(question));
    }

    public void delete(final Question question) {
        AppDatabase.databaseWriteExecutor.execute(() -> mQuestionDao.delete(question));
    }
}
