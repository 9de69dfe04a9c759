/*
 * Shows every category in a grid, plus an extra favourites entry, and opens the question list of
 * the tapped category. Each category update is copied into categoriesList, the favourites entry
 * with id 4 is appended, and the adapter, which draws from that same list, is told to redraw. A
 * tap passes the tapped entry's id as the navigation argument.
 */
package talvero.llls.ui.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import talvero.llls.R;
import talvero.llls.database.Category;
import talvero.llls.database.CategoryViewModel;

import java.util.LinkedList;
import java.util.List;

public class CategoriesFragment extends Fragment {

    /**
     * The adapter holds this reference, so the list is cleared and refilled in place and never
     * replaced.
     */
    List<Category> categoriesList = new LinkedList<>();
    CategoryListAdapter adapter;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_categories, container, false);

        CategoryViewModel mCategoryViewModel;
        mCategoryViewModel = new ViewModelProvider(getActivity()).get(CategoryViewModel.class);
        // The observer is registered before the adapter exists. It only runs once the view has
        // started, which is after the adapter is set below.
        mCategoryViewModel.getAllCategories().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(@Nullable final List<Category> categories) {
                categoriesList.clear();
                categoriesList.addAll(categories);
                // The favourites entry is added here rather than taken from the stored categories.
                // CategoryListFragment turns id 4 into its favourites mode.
                Category favourite = new Category(4L, "Favourite", false);
                categoriesList.add(favourite);
                adapter.notifyDataSetChanged();
            }
        });

        GridView gridview = root.findViewById(R.id.gridView);
        // The adapter shows categoriesList itself; the observer above notifies it of updates.
        adapter = new CategoryListAdapter(getActivity(), categoriesList);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoriesFragmentDirections.ActionNavigationCategoriesToNavigationCategoryList
                        action = CategoriesFragmentDirections.actionNavigationCategoriesToNavigationCategoryList(categoriesList.get(position).getId());
                Navigation.findNavController(view).navigate(action);
            }
        });
        return root;
    }
}
