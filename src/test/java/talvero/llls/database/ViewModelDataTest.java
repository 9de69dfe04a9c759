/*
 * Exercises the question view model against the real seeded database. One test writes through the
 * view model, closes the database and reopens it from its file to check that the writes were
 * stored. The other checks that both category filters return only questions of the chosen
 * categories. Every LiveData is observed, because Room runs a LiveData query only while it is
 * active.
 */
package talvero.llls.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talvero.llls.database.TestDatabase.awaitSize;
import static talvero.llls.database.TestDatabase.observed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewModelDataTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestDatabase.delete();
    }

    @Test
    public void writesThroughTheViewModelsStayAcrossRestart() {
        QuestionViewModel questions = new QuestionViewModel(app);
        LiveData<List<Question>> all = observed(questions.getAllQuestions());
        LiveData<List<Question>> favourites = observed(questions.getFavouriteQuestions());
        // Nine seeded questions, three in each of the first three categories, and no favourites
        // yet.
        awaitSize(all, 9);
        awaitSize(favourites, 0);

        questions.insert(new Question("Was hast du heute gelernt?", 1, false));
        awaitSize(all, 10);
        // The new row sorts last because ids rise with insertion, so it sits at index 9 of ten.
        Question added = all.getValue().get(9);
        assertEquals("Was hast du heute gelernt?", added.getQuestion());

        Question first = all.getValue().get(0);
        first.setIsFavourite(true);
        // The update runs on the write thread; favourites grows to one once Room runs the query
        // again.
        questions.update(first);
        awaitSize(favourites, 1);
        assertEquals(first.getId(), favourites.getValue().get(0).getId());

        questions.delete(all.getValue().get(1));
        awaitSize(all, 9);

        // Closing drops the shared instance, so the new view model opens the file again instead of
        // reusing the open database.
        TestDatabase.close();
        QuestionViewModel reopened = new QuestionViewModel(app);
        LiveData<List<Question>> allAgain = observed(reopened.getAllQuestions());
        LiveData<List<Question>> favouritesAgain = observed(reopened.getFavouriteQuestions());
        awaitSize(allAgain, 9);
        awaitSize(favouritesAgain, 1);
        // Nine rows again, ten minus the deleted second one, so the added question has moved to
        // index 8.
        assertEquals("Was hast du heute gelernt?", allAgain.getValue().get(8).getQuestion());
    }

    @Test
    public void filtersGiveTheQuestionsOfTheirCategories() {
        QuestionViewModel questions = new QuestionViewModel(app);
        LiveData<List<Question>> inCategories = observed(questions.getQuestionsInCategories());
        LiveData<List<Question>> inCategory = observed(questions.getQuestionsInCategory());

        // Categories 0 and 2 hold three seeded questions each, which gives six.
        questions.setFilterCategories(Arrays.asList(0L, 2L));
        awaitSize(inCategories, 6);
        for (Question q : inCategories.getValue()) {
            assertTrue(q.getCategory() == 0 || q.getCategory() == 2);
        }
        questions.setFilterCategory(1);
        awaitSize(inCategory, 3);
        for (Question q : inCategory.getValue()) {
            assertEquals(1, q.getCategory());
        }
    }
}
