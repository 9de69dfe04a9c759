/*
 * Drives the browse screen through the main activity: stepping with the arrows and with swipes,
 * the favourite star, and the category filter dialog. setUp waits until the first seeded question
 * is shown, and tearDown deletes the database, so every test starts on the nine starting questions
 * with all four categories checked. The helpers click or fling, then idle the main looper so that
 * posted work is done before the asserts.
 */
package talvero.llls.ui.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvero.llls.database.TestDatabase.awaitSize;
import static talvero.llls.database.TestDatabase.observed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import talvero.llls.MainActivity;
import talvero.llls.R;
import talvero.llls.database.Category;
import talvero.llls.database.CategoryViewModel;
import talvero.llls.database.Question;
import talvero.llls.database.QuestionViewModel;
import talvero.llls.database.TestDatabase;

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {

    /**
     * The first three seeded questions, the last one, the first of category 1, and the notice
     * shown when no question matches.
     */
    private static final String FIRST = "Was war dein schönstes Erlebnis in diesem Jahr?";
    private static final String SECOND = "Wovon hast du als Kind geträumt?";
    private static final String THIRD = "Was macht dich glücklich?";
    private static final String LAST = "Wenn du fliegen könntest, wohin zuerst?";
    private static final String FIRST_OF_CATEGORY_1 = "Welches Buch hat dich zuletzt beeindruckt?";
    private static final String EMPTY = "In dieser Kategorie gibt es noch keine Frage";

    private MainActivity activity;
    private TextView text;
    private CheckBox star;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        text = activity.findViewById(R.id.text_dashboard);
        star = activity.findViewById(R.id.favourite);
        TestDatabase.await(() -> FIRST.equals(shown()));
    }

    @After
    public void tearDown() {
        TestDatabase.delete();
    }

    private String shown() {
        return text.getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void swipe(float fromX, float toX) {
        View layout = activity.findViewById(R.id.constraint_layout);
        // A down, a move and an up on one horizontal line over 100 ms; going from 600 to 100
        // covers 500 px, enough to count as a fling.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the filter dialog, flips the given rows and closes it with the given button. */
    private AlertDialog filter(int button, int... rows) {
        click(R.id.button2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int row : rows) {
            // Toggles each listed row, as tapping it would.
            dialog.getListView().performItemClick(null, row, row);
        }
        // The positive button keeps the flipped rows; the negative button drops them.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void arrowsAndSwipesStepAndStopAtTheEnds() {
        // Going left from the first question keeps it shown, so the start is a hard end and does
        // not wrap.
        click(R.id.arrowLeft);
        assertEquals(FIRST, shown());
        click(R.id.arrowRight);
        assertEquals(SECOND, shown());
        // A swipe to the left steps forward and a swipe to the right steps back, like the arrows.
        swipe(600, 100);
        assertEquals(THIRD, shown());
        swipe(100, 600);
        assertEquals(SECOND, shown());
        // Ten steps from the second question run past the ninth, and the screen stays on the last
        // one.
        for (int i = 0; i < 10; i++) {
            click(R.id.arrowRight);
        }
        assertEquals(LAST, shown());
    }

    @Test
    public void starSavesTheFavouriteAndFollowsTheShownQuestion() {
        // Observed so the favourites query runs while the star is clicked.
        LiveData<List<Question>> favourites = observed(
                new ViewModelProvider(activity).get(QuestionViewModel.class).getFavouriteQuestions());
        click(R.id.favourite);
        awaitSize(favourites, 1);
        assertEquals(FIRST, favourites.getValue().get(0).getQuestion());
        // The star follows the question shown: it is off on the second question and on again back
        // on the first.
        assertTrue(star.isChecked());
        click(R.id.arrowRight);
        assertFalse(star.isChecked());
        click(R.id.arrowLeft);
        assertTrue(star.isChecked());
    }

    @Test
    public void filterDialogOkSavesCheckedCategoriesAndStartsAgain() {
        click(R.id.arrowRight);
        click(R.id.button2);
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Four rows, one per category, and all of them are checked as seeded.
        assertEquals(4, rows.getCount());
        assertEquals("Persönliches", rows.getItemAtPosition(0));
        for (int i = 0; i < 4; i++) {
            assertTrue(rows.isItemChecked(i));
        }
        // Closes this dialog unanswered before the helper opens a fresh one.
        ShadowDialog.getLatestDialog().dismiss();

        // Unchecking row 0 drops category 0, so browsing starts again at the first question of
        // category 1.
        filter(DialogInterface.BUTTON_POSITIVE, 0);
        TestDatabase.await(() -> FIRST_OF_CATEGORY_1.equals(shown()));
        LiveData<List<Category>> checked = observed(
                new ViewModelProvider(activity).get(CategoryViewModel.class).getCheckedCategorys());
        // Three categories stay checked, and the first of them by id is now category 1.
        assertEquals(3, checked.getValue().size());
        assertEquals(1, checked.getValue().get(0).getId());
    }

    @Test
    public void filterDialogCancelSavesNothing() throws InterruptedException {
        filter(DialogInterface.BUTTON_NEGATIVE, 0);
        // A change that should not happen gives nothing to wait for, so the test sleeps to let any
        // write land before it checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FIRST, shown());
        LiveData<List<Category>> checked = observed(
                new ViewModelProvider(activity).get(CategoryViewModel.class).getCheckedCategorys());
        assertEquals(4, checked.getValue().size());
    }

    @Test
    public void emptyFilterShowsTheNoticeAndIgnoresStarAndArrows() {
        // Unchecking rows 0, 1 and 2 leaves only the last category, which has no seeded questions.
        filter(DialogInterface.BUTTON_POSITIVE, 0, 1, 2);
        TestDatabase.await(() -> EMPTY.equals(shown()));
        // The star click must mark nothing, and the arrows must leave the notice in place.
        click(R.id.favourite);
        assertFalse(star.isChecked());
        click(R.id.arrowRight);
        click(R.id.arrowLeft);
        assertEquals(EMPTY, shown());
    }
}
