package talvero.llls.database;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: waits for Room's background work, and gives each test a database of its own.
 */
public final class TestDatabase {

    private TestDatabase() {
    }

    /** Runs the main looper until the condition holds, while Room's threads finish their work. */
    public static void await(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms, about five seconds of sleeping.
        for (int i = 0; i < 500; i++) {
            // Delivers results Room posted to the main thread before checking.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check, failing with this message if the condition still does not hold.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Keeps the data active, as a screen observing it does. */
    public static <T> LiveData<List<T>> observed(LiveData<List<T>> data) {
        // The observer is never removed, so the data stays active for the rest of the test.
        data.observeForever(list -> { });
        return data;
    }

    public static void awaitSize(LiveData<? extends List<?>> data, int size) {
        await(() -> data.getValue() != null && data.getValue().size() == size);
    }

    /** Closes the database, so that the next call opens it again from its file. */
    public static void close() {
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            // Cleared so that getDatabase builds a new instance on the same file.
            AppDatabase.INSTANCE = null;
        }
    }

    /**
     * Closes and deletes the database, so that the next test starts on the starting data. The
     * view models' factory keeps the first test's application, so the file is found through the
     * open database.
     */
    public static void delete() {
        if (AppDatabase.INSTANCE != null) {
            File file = new File(AppDatabase.INSTANCE.getOpenHelper().getWritableDatabase().getPath());
            close();
            // Also removes the journal files next to it.
            SQLiteDatabase.deleteDatabase(file);
        }
    }
}
