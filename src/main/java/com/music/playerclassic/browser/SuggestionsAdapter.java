package com.music.playerclassic.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.browser.database.HistoryDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The address box's suggestions for what is typed: first a row that searches for it ("Search for"
 * over the query), then the visited pages whose title or URL holds it. SuggestionClickListener
 * opens the picked row.
 */
final class SuggestionsAdapter extends BaseAdapter implements Filterable {
    final Context context;
    List<String[]> items = new ArrayList<String[]>();

    SuggestionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String[] getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.browser_suggestion_item, parent, false);
        String[] item = items.get(position);
        ((TextView) row.findViewById(R.id.title)).setText(item[0]);
        ((TextView) row.findViewById(R.id.url)).setText(item[1]);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String[]> found = new ArrayList<String[]>();
                if (constraint != null && constraint.length() > 0) {
                    String query = constraint.toString();
                    found.add(new String[]{query, context.getString(R.string.search_for)});
                    found.addAll(HistoryDatabase.getInstance(context).findItemsContaining(query));
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (List<String[]>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                String[] item = (String[]) resultValue;
                return item[1].equals(context.getString(R.string.search_for)) ? item[0] : item[1];
            }
        };
    }
}
