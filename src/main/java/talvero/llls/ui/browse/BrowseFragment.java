/*
 * Shows one question at a time from the categories the user has checked. The user steps through
 * them by swiping or with the arrow buttons, marks favourites, and changes the checked categories
 * in a dialog. Data moves in a loop through the shared view models: the checked categories become
 * a list of ids, which is set as the question filter; the filtered list arrives in questionsList;
 * moves go through the view model's position, whose observer draws the question. The local
 * currentIdea mirrors that position, and the bounds checks and the favourite toggle read it.
 */
package talvero.llls.ui.browse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import talvero.llls.OnSwipeTouchListener;
import talvero.llls.R;
import talvero.llls.database.Category;
import talvero.llls.database.CategoryViewModel;
import talvero.llls.database.Question;
import talvero.llls.database.QuestionViewModel;

import com.google.android.gms.ads.InterstitialAd;

import java.util.LinkedList;
import java.util.List;

public class BrowseFragment extends Fragment {

    TextView textView;
    QuestionViewModel mQuestionViewModel;
    CategoryViewModel mCategoryModel;
    CheckBox star;
    /**
     * Starts as an empty list so that the bounds checks and the star's click work before the first
     * query result arrives.
     */
    List<Question> questionsList;
    List<Category> categoryList;
    /**
     * Ids of the checked categories, rebuilt on each change; the same list object is handed to the
     * question filter.
     */
    List<Long> checkedCategories;
    /**
     * One dialog choice per entry of categoryList, in the same order; only the OK button copies
     * them back.
     */
    boolean[] checkedItems;
    /**
     * Local copy of the shared position, updated only while the list is non-empty; reset to 0 when
     * the list gets shorter than it.
     */
    int currentIdea = 0;
    private InterstitialAd mInterstitialAd;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browse, container, false);

        textView = root.findViewById(R.id.text_dashboard);
        star = root.findViewById(R.id.favourite);
        questionsList = new LinkedList<>();

        // Both view models come from the activity, so the position and the filters are shared with
        // the activity's other fragments and outlive this view.
        mQuestionViewModel = new ViewModelProvider(getActivity()).get(QuestionViewModel.class);
        // Observing with the view's lifecycle removes these observers when this view is destroyed.
        mQuestionViewModel.getQuestionsInCategories().observe(getViewLifecycleOwner(), new Observer<List<Question>>() {
            @Override
            public void onChanged(@Nullable final List<Question> questions) {
                questionsList = questions;
                // A list shorter than the position, after a filter change or a delete, starts
                // again at the first question.
                if (currentIdea >= questionsList.size()) {currentIdea = 0; mQuestionViewModel.resetPosition();}
                if (!questionsList.isEmpty()) {
                    // Draws with the local index rather than the view model's value, because the
                    // reset above may have just moved it back to 0.
                    textView.setText(questions.get(currentIdea).getQuestion());
                    star.setChecked(questions.get(currentIdea).isFavourite());
                } else {
                    textView.setText("In dieser Kategorie gibt es noch keine Frage");
                    star.setChecked(false);
                }
            }
        });
        mQuestionViewModel.getCurrentPosition().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer ints) {
                // While the list is empty the position change is ignored; a position past its end
                // starts again at the first question.
                if (!questionsList.isEmpty()) {
                    // Example: with 3 questions, a position of 3 resets and returns. The observer
                    // then runs again with 0 and draws the first question.
                    if (ints >= questionsList.size()) {mQuestionViewModel.resetPosition(); return;}
                    currentIdea = ints;
                    textView.setText(questionsList.get(currentIdea).getQuestion());
                    star.setChecked(questionsList.get(currentIdea).isFavourite());
                }
            }
        });
        mCategoryModel = new ViewModelProvider(getActivity()).get(CategoryViewModel.class);
        // The category list is kept only for the category dialog; nothing is drawn here.
        mCategoryModel.getAllCategories().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(@Nullable final List<Category> categories) {
                categoryList = categories;
            }
        });
        mCategoryModel.getCheckedCategorys().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(@Nullable final List<Category> categories) {
                // Builds the ids of the checked categories in list order; an empty list still
                // becomes a filter value.
                checkedCategories = new LinkedList<>();
                for(Category cat : categories) {
                    checkedCategories.add(cat.getId());
                }
                // Setting the filter runs the categories query again. Its observer then clamps the
                // position and draws.
                mQuestionViewModel.setFilterCategories(checkedCategories);
            }
        });

        ConstraintLayout constraintLayout = root.findViewById(R.id.constraint_layout);
        // A right swipe goes back and a left swipe goes forward, the same as the left and right
        // arrows; vertical swipes do nothing.
        constraintLayout.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            public void onSwipeTop() {
            }

            public void onSwipeRight() {
                lastIdea();
            }

            public void onSwipeLeft() {
                nextIdea();
            }

            public void onSwipeBottom() {
            }
        });
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to mark while the category has no questions
                if (questionsList.isEmpty()) {
                    star.setChecked(false);
                    return;
                }
                // Flips the flag on the shown object and passes it to update. The star's look was
                // already toggled by the click itself.
                Question idea = questionsList.get(currentIdea);
                idea.setIsFavourite(!idea.isFavourite());
                mQuestionViewModel.update(idea);
            }
        });

        ImageButton arrowR = root.findViewById(R.id.arrowRight);
        arrowR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIdea();
            }
        });
        ImageButton arrowL = root.findViewById(R.id.arrowLeft);
        arrowL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastIdea();
            }
        });
        Button button = root.findViewById(R.id.button2);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View changeCategory) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.question_categories);

                // categoryList is filled only by the observer above; nothing opens until categories
                // have loaded.
                if (categoryList == null) {return;}
                String[] items = new String[categoryList.size()];
                for(int i=0;i<categoryList.size();i++) {
                    items[i] = categoryList.get(i).getName();
                }
                // Filled from each category's stored state every time the dialog opens, so a
                // cancelled dialog leaves nothing behind.
                checkedItems = new boolean[categoryList.size()];
                for(int i=0;i<categoryList.size();i++) {
                    checkedItems[i] = categoryList.get(i).isChecked();
                }
                builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Only OK copies the choices to the Category objects.
                        checkedItems[which] = isChecked;
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The indexes match because both arrays were built from categoryList when
                        // the dialog opened.
                        for(int i=0;i<categoryList.size();i++) {
                            categoryList.get(i).setChecked(checkedItems[i]);
                        }
                        mCategoryModel.update(categoryList);
                        // Goes back to the first question, since the new filter gives a different
                        // list.
                        mQuestionViewModel.resetPosition();
                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.create().show();
            }
        });
        return root;
    }

    /**
     * Only asks for a move; the position observer does the drawing. At 0 nothing happens, so going
     * back never wraps.
     */
    public void lastIdea() {
        if (currentIdea > 0) {mQuestionViewModel.decrementPosition();}
    }

    /**
     * Example: with 5 questions the last index is 4, so a step is asked for only while currentIdea
     * is at most 3. An empty list gives -1 and no step.
     */
    public void nextIdea() {
        if(currentIdea < (questionsList.size()-1)) {mQuestionViewModel.incrementPosition();}
    }
}
