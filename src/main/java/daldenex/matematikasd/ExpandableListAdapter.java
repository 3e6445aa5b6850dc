/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * rows. Child lookups go through the title: getChildrenCount and getChild take the title at the
 * group position and use it as the map key. getGroupView and getChildView inflate their layout
 * only when no recycled view is passed, then fill the view from getGroup or getChild.
 */
package daldenex.matematikasd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import daldenex.matematikasd.lib.tslibListChapterItem;

import java.util.HashMap;
import java.util.List;

/**
 * Chapters as groups, their sub-chapters (icon, name, description, score) as children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> listDataGroup;
    /**
     * Each title in listDataGroup needs an entry here, because the child lookups dereference the
     * list that the map returns.
     */
    private HashMap<String, List<tslibListChapterItem>> listDataChild;

    /**
     * Keeps references to the caller's list and map rather than copies.
     */
    public ExpandableListAdapter(Context context, List<String> listDataGroup,
                                 HashMap<String, List<tslibListChapterItem>> listDataChild) {
        this.context = context;
        this.listDataGroup = listDataGroup;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataGroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataGroup.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are plain positions, so child ids repeat across groups: child 0 of group 0 and child 0
     * of group 3 both get id 0. That is why hasStableIds reports false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row of this layout, and only then is inflation
        // skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group_chapter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textGroup)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_chapter, parent, false);
        }
        tslibListChapterItem item = (tslibListChapterItem) getChild(groupPosition, childPosition);
        ((ImageView) convertView.findViewById(R.id.imageChapter)).setImageResource(item.getImageId());
        ((TextView) convertView.findViewById(R.id.textTitle)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.textDesc)).setText(item.getDesc());
        ((TextView) convertView.findViewById(R.id.textSkor)).setText(item.getSkor());
        return convertView;
    }

    /**
     * Every child reports selectable, so clicks reach the list's child click handling.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
