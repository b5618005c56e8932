/*
 * Supplies the cells of a grid keypad from a list of string maps, showing each map's "name" value
 * as the key text. The cell at position 9 is blank, position 11 shows only the delete icon, and
 * every other position shows its label. Views are recycled through a KeyHolder stored in the view
 * tag.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralera.yyn.R;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each map is read only for its "name" entry, and positions 9 and 11 ignore their map's
     * content.
     */
    private ArrayList<Map<String, String>> items;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        KeyHolder keyHolder;

        // A new cell inflates the layout and caches its two child views in the tag, so recycled
        // cells skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.grid_item_virtual_keyboard, null);
            keyHolder = new KeyHolder();
            keyHolder.keyText = convertView.findViewById(R.id.btn_keys);
            keyHolder.deleteIcon = convertView.findViewById(R.id.imgDelete);
            convertView.setTag(keyHolder);
        } else {
            keyHolder = (KeyHolder) convertView.getTag();
        }

        // Every branch sets both views, because a recycled cell may come from any other position.
        if (position == 9) {
            keyHolder.deleteIcon.setVisibility(View.INVISIBLE);
            keyHolder.keyText.setVisibility(View.INVISIBLE);
        } else if (position == 11) {
            keyHolder.deleteIcon.setVisibility(View.VISIBLE);
            keyHolder.keyText.setVisibility(View.INVISIBLE);
        } else {
            keyHolder.deleteIcon.setVisibility(View.INVISIBLE);
            keyHolder.keyText.setVisibility(View.VISIBLE);
            keyHolder.keyText.setText(items.get(position).get("name"));
        }

        return convertView;
    }

    /**
     * 存放控件
     */
    public final class KeyHolder {
        public TextView keyText;
        public FrameLayout deleteIcon;
    }

}
