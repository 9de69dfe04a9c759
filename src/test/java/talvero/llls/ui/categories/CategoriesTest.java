/*
 * Drives the categories tab from the main activity: the grid of categories plus a favourites cell,
 * opening a category's question list, deleting a question by long press, and checking that screens
 * left behind stop observing. setUp waits for the browse screen's first question, so the database
 * is seeded before any tab changes, and tearDown deletes it. openCategories and openList switch
 * screens, then wait until Room has delivered the rows and the views are laid out.
 */
package talvero.llls.ui.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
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
import talvero.llls.database.CategoryViewModel;
import talvero.llls.database.Question;
import talvero.llls.database.QuestionViewModel;
import talvero.llls.database.TestDatabase;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView question = activity.findViewById(R.id.text_dashboard);
        TestDatabase.await(() -> question.getText().length() > 0);
    }

    @After
    public void tearDown() {
        TestDatabase.delete();
    }

    private GridView openCategories() {
        activity.findViewById(R.id.navigation_categories).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gridView);
        // Five cells: four categories from the table plus the fixed favourites cell.
        TestDatabase.await(() -> grid.getChildCount() == 5);
        return grid;
    }

    private ListView openList(int position, int size) {
        GridView grid = openCategories();
        // Opens that cell's question list; size is the number of rows the list should then show.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.recyclerView);
        // Checks both the adapter count and the laid-out children, since the labels are read from
        // the child views.
        TestDatabase.await(() -> list.getCount() == size && list.getChildCount() == size);
        return list;
    }

    private static String label(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.list_item_label)).getText().toString();
    }

    @Test
    public void gridShowsEveryCategoryWithItsIconAndFavourite() {
        GridView grid = openCategories();
        String[] names = {"Persönliches", "Gespräch", "Verrücktes", "Eigene", "Favourite"};
        int[] icons = {R.drawable.ic_person_purple_24dp, R.drawable.ic_insert_comment_black_24dp,
                R.drawable.ic_silly, R.drawable.ic_custom_purple, R.drawable.ic_star_border_purple_24dp};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.grid_item_label)).getText());
            ImageView icon = grid.getChildAt(i).findViewById(R.id.grid_item_image);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Asks for position 1 with the first cell as convertView, to check that a reused view gets
        // its label replaced.
        View recycled = grid.getAdapter().getView(1, grid.getChildAt(0), grid);
        assertEquals(names[1], ((TextView) recycled.findViewById(R.id.grid_item_label)).getText());
    }

    @Test
    public void clickOpensTheQuestionsOfThatCategory() {
        // Category 1 holds three seeded questions, in id order.
        ListView list = openList(1, 3);
        assertEquals("Welches Buch hat dich zuletzt beeindruckt?", label(list, 0));
        assertEquals("Welche Reise würdest du gerne einmal machen?", label(list, 2));
    }

    @Test
    public void favouriteOpensTheFavouriteQuestions() {
        // Starring the first question on the browse screen makes it the only favourite.
        activity.findViewById(R.id.favourite).performClick();
        ListView list = openList(4, 1);
        assertEquals("Was war dein schönstes Erlebnis in diesem Jahr?", label(list, 0));
    }

    @Test
    public void longPressDeleteRemovesTheQuestion() {
        ListView list = openList(0, 3);
        // Opens the context menu as a long press would; its first entry is the delete item.
        list.showContextMenuForChild(list.getChildAt(0));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Löschen", menu.getListView().getItemAtPosition(0).toString());
        menu.getListView().performItemClick(null, 0, 0);
        // The list shrinks to two and the whole table to eight, with the second seeded question
        // now first.
        TestDatabase.await(() -> list.getCount() == 2);
        LiveData<List<Question>> all = TestDatabase.observed(
                new ViewModelProvider(activity).get(QuestionViewModel.class).getAllQuestions());
        TestDatabase.awaitSize(all, 8);
        assertEquals("Wovon hast du als Kind geträumt?", all.getValue().get(0).getQuestion());
    }

    @Test
    public void deleteBelowTheShownPositionStartsBrowseAgain() {
        // Eight steps forward reach the ninth question, a position that no longer exists once one
        // question is deleted.
        for (int i = 0; i < 8; i++) {
            activity.findViewById(R.id.arrowRight).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = openList(0, 3);
        list.showContextMenuForChild(list.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TestDatabase.await(() -> list.getCount() == 2);
        activity.findViewById(R.id.navigation_browse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView question = activity.findViewById(R.id.text_dashboard);
        // With its old position gone, browse starts again at what is now the first question, the
        // second one seeded.
        TestDatabase.await(() -> "Wovon hast du als Kind geträumt?".equals(question.getText().toString()));
    }

    @Test
    public void leftScreensLeaveNoObservers() {
        QuestionViewModel questions = new ViewModelProvider(activity).get(QuestionViewModel.class);
        openList(1, 3);
        // After leaving browse and the grid, neither shared LiveData keeps an observer; after
        // returning to browse, the favourites data has none either.
        assertFalse(questions.getQuestionsInCategories().hasObservers());
        assertFalse(new ViewModelProvider(activity).get(CategoryViewModel.class).getAllCategories().hasObservers());
        activity.findViewById(R.id.navigation_browse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(questions.getFavouriteQuestions().hasObservers());
    }

    @Test
    public void argumentsWithoutCategoryAreRefused() {
        // The list screen's arguments require a category, and an empty bundle is refused.
        assertThrows(IllegalArgumentException.class, () -> CategoryListFragmentArgs.fromBundle(new Bundle()));
    }
}
