/*
 * Room entity for one question row: its text, the id of its category and a favourite flag. A new
 * question keeps id zero, so Room assigns an id on insert.
 */
package talvero.llls.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One conversation question, belonging to the category with the id in category.
 */
@Entity(tableName = "question_table")
public class Question {

    @PrimaryKey(autoGenerate = true)
    private long id;

    @NonNull
    private String question;

    /**
     * Holds a category id, not a position in a list; the DAO filters on this column.
     */
    private long category;

    private boolean favourite;

    public Question(@NonNull String question, long category, boolean favourite) {
        this.question = question;
        this.category = category;
        this.favourite = favourite;
    }

    public long getId() {return id;}

    public void setId(long id) {this.id = id;}

    @NonNull
    public String getQuestion() {return question;}

    public long getCategory() {return category;}

    public boolean isFavourite() {return favourite;}

    public void setIsFavourite(boolean favourite) {this.favourite = favourite;}
}
