/*
 * Turns each level item into a row of the level list. It reuses a recycled row view when one is
 * passed and writes the item's level and score texts into it.
 */
package daldenex.matematikasd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import daldenex.matematikasd.lib.tslibListLevelItem;

import java.util.ArrayList;

/**
 * Rows of the level list: the level and its score.
 */
public class ListAdapterLevel extends ArrayAdapter<tslibListLevelItem> {
    public ListAdapterLevel(Context context, ArrayList<tslibListLevelItem> items) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter default view.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_level, parent, false);
        }
        tslibListLevelItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.textLevel)).setText(item.getLevel());
        ((TextView) convertView.findViewById(R.id.textSkor)).setText(item.getSkor());
        return convertView;
    }
}
