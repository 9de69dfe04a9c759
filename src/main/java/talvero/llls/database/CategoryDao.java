/*
 * Room queries for categories. Both reads are ordered by id and return LiveData that updates when
 * the table changes, and update writes a list back, matching rows by primary key.
 */
package talvero.llls.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CategoryDao {

    @Query("SELECT * FROM category_table ORDER BY id")
    LiveData<List<Category>> getAllCategories();

    @Query("SELECT * FROM category_table WHERE checked = 1 ORDER BY id")
    LiveData<List<Category>> getCheckedCategories();

    @Update
    void update(List<Category> categories);
}
