/*
 * Lists the questions of one category, or the favourite questions when the category id is 4, and
 * deletes a question through a long-press menu. onViewCreated reads the id from the navigation
 * arguments and sets it as the shared category filter. Two observers then fill questionList, which
 * the adapter shows, from either the category query or the favourites list, depending on the
 * favourite flag. The shown list changes only when one of those observers runs again.
 */
package talvero.llls.ui.categories;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import talvero.llls.R;
import talvero.llls.database.Question;
import talvero.llls.database.QuestionViewModel;

import java.util.LinkedList;
import java.util.List;

public class CategoryListFragment extends Fragment {

    QuestionViewModel mQuestionViewModel;
    /**
     * The adapter's list; the observers clear and refill it so that the adapter's reference stays
     * valid.
     */
    List<Question> questionList;
    /**
     * Latest favourites result. It starts empty, so favourites mode shows nothing before the first
     * result arrives.
     */
    List<Question> favouriteList = new LinkedList<>();
    QuestionListAdapter adapter;
    /**
     * Set in onViewCreated for id 4, and never cleared in this fragment.
     */
    private boolean favourite = false;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category_list, container, false);

        questionList = new LinkedList<>();

        ListView list = root.findViewById(R.id.recyclerView);
        adapter = new QuestionListAdapter(getActivity(), questionList);
        list.setAdapter(adapter);

        registerForContextMenu(list);

        mQuestionViewModel = new ViewModelProvider(getActivity()).get(QuestionViewModel.class);
        // Runs for each result of the category query; in favourites mode that result is replaced.
        mQuestionViewModel.getQuestionsInCategory().observe(getViewLifecycleOwner(), new Observer<List<Question>>() {
            @Override
            public void onChanged(@Nullable final List<Question> questions) {
                questionList.clear();
                questionList.addAll(questions);
                // For favourites the category query result is replaced by the latest favourite
                // list.
                if(favourite) {
                    questionList.clear();
                    questionList.addAll(favouriteList);
                }
                adapter.notifyDataSetChanged();
            }
        });
        mQuestionViewModel.getFavouriteQuestions().observe(getViewLifecycleOwner(), new Observer<List<Question>>() {
            @Override
            public void onChanged(@Nullable final List<Question> questions) {
                // Keeps the received list. In favourites mode its items are copied into
                // questionList rather than shown directly.
                favouriteList = questions;
                if(favourite) {
                    questionList.clear();
                    questionList.addAll(favouriteList);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        return root;
    }

    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        long category = CategoryListFragmentArgs.fromBundle(getArguments()).getCategory();
        // Example: an argument of 4 turns on favourites mode, and any other id shows that
        // category's own questions. The filter is set for id 4 as well.
        if(category == 4) {favourite = true;}
        mQuestionViewModel.setFilterCategory(category);
        // Redraws whatever questionList holds now; the new results arrive through the observers.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int itemPosition = info.position;
        switch(item.getItemId()) {
            case R.id.delete:
                // itemPosition indexes questionList, which holds the rows as drawn, so the
                // question deleted is the one that was long-pressed.
                mQuestionViewModel.delete(questionList.get(itemPosition));
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }
}
