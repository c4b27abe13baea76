package com.obvarel.app.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvarel.app.R;

import java.util.ArrayList;

/**
 * Rows of DrawerTemplate's list: a group row shows its icon, title and, when it has children, an
 * expand sign; a child row shows its title and carries its ExpandChild as the row's tag, which
 * DrawerTemplate's child click handler reads back. The rows take no clicks themselves, so the
 * list's group and child click listeners receive them.
 */
public class DrawerExpandableListAdapter extends BaseExpandableListAdapter {

    private ArrayList<DrawerTemplate.ExpandGroup> groups = new ArrayList<>();

    public void updateList(ArrayList<DrawerTemplate.ExpandGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).childs.size();
    }

    @Override
    public DrawerTemplate.ExpandGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public DrawerTemplate.ExpandChild getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).childs.get(childPosition);
    }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_group, parent, false);
        }
        DrawerTemplate.ExpandGroup group = getGroup(groupPosition);
        ((ImageView) convertView.findViewById(R.id.img_drawer_group_icon)).setImageResource(group.leftImageId);
        ((TextView) convertView.findViewById(R.id.txt_drawer_group_title)).setText(group.title);
        TextView txtIndicator = convertView.findViewById(R.id.txt_drawer_group_indicator);
        txtIndicator.setVisibility(group.childs.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        txtIndicator.setText(isExpanded ? "－" : "＋");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_child, parent, false);
        }
        DrawerTemplate.ExpandChild child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.txt_drawer_child_title)).setText(child.title);
        convertView.setTag(child);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child clicks are only delivered for selectable children.
        return true;
    }
}
