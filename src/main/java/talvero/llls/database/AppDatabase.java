/*
 * Declares the Room database over the question and category tables and hands out one shared
 * instance, built lazily and seeded when its file is first created. Callers get their DAOs through
 * getDatabase and send writes to the single-threaded executor, so writes run off the main thread
 * in the order they were submitted.
 */
package talvero.llls.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one database; filled with the starting categories and questions when first created.
 */
@Database(entities = {Question.class, Category.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract QuestionDao questionDao();

    public abstract CategoryDao categoryDao();

    // Volatile, so a thread that reads it outside the lock sees a fully built instance; package
    // access lets the test helper close and reset it.
    static volatile AppDatabase INSTANCE;

    /**
     * Writes run here, off the main thread, one after another.
     */
    static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    // A name's index in this array becomes its category id, so changing the order changes which
    // questions belong to which category.
    private static final String[] CATEGORIES = {"Persönliches", "Gespräch", "Verrücktes", "Eigene"};

    // Row i holds the starting questions of category i; there are only three rows, so the fourth
    // category starts empty.
    private static final String[][] QUESTIONS = {
            {"Was war dein schönstes Erlebnis in diesem Jahr?", "Wovon hast du als Kind geträumt?",
                    "Was macht dich glücklich?"},
            {"Welches Buch hat dich zuletzt beeindruckt?", "Worüber könntest du stundenlang reden?",
                    "Welche Reise würdest du gerne einmal machen?"},
            {"Welches Tier wärst du gerne für einen Tag?", "Was würdest du mit tausend Gummibärchen machen?",
                    "Wenn du fliegen könntest, wohin zuerst?"}
    };

    static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            // Second check inside the lock: two threads that both saw null will not build two
            // databases.
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context, so the database does not hold on to the
                    // calling activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "llls_database")
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    for (int i = 0; i < CATEGORIES.length; i++) {
                                        // Every category starts checked, and its id is set
                                        // explicitly so that it matches the category column of its
                                        // questions.
                                        db.execSQL("INSERT INTO category_table (id, name, checked) VALUES (?, ?, 1)",
                                                new Object[]{i, CATEGORIES[i]});
                                    }
                                    for (int i = 0; i < QUESTIONS.length; i++) {
                                        for (String question : QUESTIONS[i]) {
                                            // The id is left to SQLite, so the questions get
                                            // ascending ids in array order, which the queries that
                                            // order by id follow.
                                            db.execSQL("INSERT INTO question_table (question, category, favourite) VALUES (?, ?, 0)",
                                                    new Object[]{question, i});
                                        }
                                    }
                                }
                            })
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
