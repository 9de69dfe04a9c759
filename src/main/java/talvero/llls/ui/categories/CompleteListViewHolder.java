/*
 * Holds the label view of a list row, looked up once by id when the holder is built.
 */
package talvero.llls.ui.categories;

import android.view.View;
import android.widget.TextView;

import talvero.llls.R;

class CompleteListViewHolder {
    public TextView mTVItem;
    public CompleteListViewHolder (View base) {
        mTVItem = base.findViewById(R.id.list_item_label);
    }
}
