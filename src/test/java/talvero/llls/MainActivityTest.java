/*
 * Starts the main activity under Robolectric and checks two things: the browse screen fills with
 * the first question from the freshly seeded database, and the bottom navigation has its two tabs
 * with browse selected. The database is deleted after the test, so later tests start from seeding
 * again.
 */
package talvero.llls;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talvero.llls.database.TestDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        TestDatabase.delete();
    }

    @Test
    public void startShowsBrowseWithFirstQuestionAndBottomNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView question = activity.findViewById(R.id.text_dashboard);
        // Waits because the text arrives through Room's background threads; asserting at once
        // would find it empty.
        TestDatabase.await(() -> question.getText().length() > 0);
        assertEquals("Was war dein schönstes Erlebnis in diesem Jahr?", question.getText().toString());

        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(2, menu.size());
        assertEquals("Browse", menu.getItem(0).getTitle().toString());
        assertEquals("Categories", menu.getItem(1).getTitle().toString());
        assertEquals(R.id.navigation_browse, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
    }
}
