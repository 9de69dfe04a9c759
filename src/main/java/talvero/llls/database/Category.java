/*
 * Room entity for one category row: a fixed id, a name and a checked flag, which is the only field
 * that can change after construction.
 */
package talvero.llls.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A question category; checked ones are shown on the browse screen.
 */
@Entity(tableName = "category_table")
public class Category {

    @PrimaryKey
    private long id;

    @NonNull
    private String name;

    private boolean checked;

    public Category(long id, @NonNull String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public long getId() {return id;}

    @NonNull
    public String getName() {return name;}

    public boolean isChecked() {return checked;}

    public void setChecked(boolean checked) {this.checked = checked;}
}
