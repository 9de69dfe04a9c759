/*
 * Feeds a ListView from a list of questions. The row count and the items come from the list, and
 * each row view is inflated once and then reused through a holder kept in its tag, so a reused row
 * only gets its text set again.
 */
package talvero.llls.ui.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import talvero.llls.R;
import talvero.llls.database.Question;

import java.util.List;

/**
 * List adapter for questions; shows the very list it is given, so changes to that list show after
 * notifyDataSetChanged.
 */
public class QuestionListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied, so the owner's changes to the list are what the adapter
     * shows.
     */
    private final List<Question> questionList;

    public QuestionListAdapter(Context c, List<Question> questions) {
        context = c;
        questionList = questions;
    }

    public int getCount() {
        return questionList.size();
    }

    public Object getItem(int position) {
        return questionList.get(position);
    }

    public long getItemId(int position) {
        // Uses the position as the id, so a row's id changes when a row above it is removed.
        return position;
    }

    // inflate a row showing the question's text
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        CompleteListViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
            viewHolder = new CompleteListViewHolder(row);
            row.setTag(viewHolder);
        } else {
            viewHolder = (CompleteListViewHolder) row.getTag();
        }
        viewHolder.mTVItem.setText(questionList.get(position).getQuestion());
        return row;
    }
}
