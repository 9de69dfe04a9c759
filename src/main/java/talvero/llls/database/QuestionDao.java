/*
 * Room queries over the question table. Each read returns LiveData ordered by id, which keeps
 * insertion order, and emits again after writes. Room refuses the blocking insert, update and
 * delete on the main thread by default.
 */
package talvero.llls.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface QuestionDao {

    @Query("SELECT * FROM question_table ORDER BY id")
    LiveData<List<Question>> getAllQuestions();

    /**
     * Room binds one value for each element of the list.
     */
    @Query("SELECT * FROM question_table WHERE category IN (:categories) ORDER BY id")
    LiveData<List<Question>> getQuestionsInCategories(List<Long> categories);

    @Query("SELECT * FROM question_table WHERE category = :category ORDER BY id")
    LiveData<List<Question>> getQuestionsInCategory(long category);

    @Query("SELECT * FROM question_table WHERE favourite = 1 ORDER BY id")
    LiveData<List<Question>> getFavouriteQuestions();

    @Insert
    void insert(Question question);

    @Update
    void update(Question question);

    @Delete
    void delete(Question question);
}
