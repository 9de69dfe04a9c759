/*
 * Draws each category as a grid cell with its name and an icon picked by its id. The count and
 * every cell read the caller's list when drawn, so the owner's edits appear once it calls
 * notifyDataSetChanged.
 */
package talvero.llls.ui.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talvero.llls.R;
import talvero.llls.database.Category;

import java.util.List;

/**
 * Grid adapter for categories; shows the very list it is given.
 */
public class CategoryListAdapter extends BaseAdapter {

    private Context context;
    private final List<Category> categoryList;

    public CategoryListAdapter (Context c, List<Category> categories) {
        context = c;
        categoryList = categories;
    }

    public int getCount() {
        return categoryList.size();
    }

    public Object getItem(int position) {
        // Returns no item, and a fixed id of 0 for every position, so click handlers must look the
        // entry up in the list by position themselves.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // inflate a grid item showing the category's name and icon
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;
        // A recycled view is filled again with this position's label and icon.
        if (convertView == null) {
            // Inflated with no parent, so layout attributes on the item's root are not applied
            // against the grid.
            gridView = inflater.inflate(R.layout.gridview_item, null);
        } else {
            gridView = convertView;
        }

        TextView textView = gridView
                .findViewById(R.id.grid_item_label);
        textView.setText(categoryList.get(position).getName());

        ImageView imageView = gridView
                .findViewById(R.id.grid_item_image);

        // The id is narrowed to int for the switch. Ids 0 to 3 get their own icons; any other id,
        // including the favourites entry with id 4, gets the star-border drawable.
        int catId = (int) categoryList.get(position).getId();

        switch(catId) {
            case 0:
                imageView.setImageResource(R.drawable.ic_person_purple_24dp);
                break;
            case 1:
                imageView.setImageResource(R.drawable.ic_insert_comment_black_24dp);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_silly);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_custom_purple);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_star_border_purple_24dp);
                break;
        }
        return gridView;
    }
}
