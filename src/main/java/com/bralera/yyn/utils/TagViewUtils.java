/*
 * Fills tag containers from lists. Most helpers hide the container for a null or empty list;
 * otherwise they clear it and add one inflated view per item, so calling them again replaces the
 * old views rather than appending. fillHistoryChips always rebuilds its layout, shows the newest
 * record first and reports taps through RecordClickListener.
 */
package com.bralera.yyn.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.model.SecretaryArticleModel;
import com.bralera.yyn.model.CommonTagEntry;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.carrental.view.RecordBean;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;

import java.util.List;

public class TagViewUtils {
    /**
     * Each string becomes a chip through CommonTagEntry.fillChild using the list chip layout and
     * the caller's style.
     */
    public static void fillStringTagChips(FlexboxLayout container, List<String> tags, int style) {
        if (tags == null || tags.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        for (int i = 0, size = tags.size(); i < size; i++) {
            CommonTagEntry.fillChild(container, new CommonTagEntry(tags.get(i), 14), R.layout.list_common_tag_entry_tag_layout, style);
        }
    }

    /**
     * Joins the tags with " | " between items only: ["A", "B", "C"] shows "A | B | C".
     */
    public static void setJoinedText(TextView textView, List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        int size = tags.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(tags.get(i));
            if (i != size - 1) {
                sb.append(" | ");
            }
        }
        textView.setText(sb.toString());
    }

    /**
     * Same as fillStringTagChips, but it takes each chip's text from the tag name.
     */
    public static void fillTagChips(FlexboxLayout container, int style, List<SecretaryArticleModel.Tag> tags) {
        if (tags == null || tags.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        for (int i = 0, size = tags.size(); i < size; i++) {
            CommonTagEntry.fillChild(container, new CommonTagEntry(tags.get(i).getName(), 14), R.layout.list_common_tag_entry_tag_layout, style);
        }
    }

    /**
     * The list must not be null, and visibility is left to the caller. Iterating from the end puts
     * the last record first in the layout.
     */
    public static void fillHistoryChips(FixedLinesFlowLayout linesFlowLayout, final List<RecordBean> records, final RecordClickListener listener) {
        linesFlowLayout.removeAllViews();
        for (int i = records.size() - 1; i >= 0; i--) {
            View itemView = LayoutInflater.from(TravelApplication.getInstance()).inflate(R.layout.item_carrental_address_search_history, null);
            TextView addressTV = itemView.findViewById(R.id.item_carrental_address_search_history_tv);
            String name = records.get(i).getSite().getName();
            // Names over ten characters are cut to ten plus "...": a 12-character name shows its
            // first 10 and "...".
            if (!TextUtils.isEmpty(name) && name.length() > 10) {
                name = name.substring(0, 10) + "...";
            }
            addressTV.setText(name);
            // The index is copied into a final local for the click listener, which reports the
            // full record, not the shortened text.
            final int j = i;
            addressTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(records.get(j));
                }
            });
            linesFlowLayout.addView(itemView);
        }
    }

    /**
     * Receives the RecordBean behind a tapped history chip.
     */
    public interface RecordClickListener {
        void onClick(RecordBean recordBean);
    }

    /**
     * Each tag name goes into its own inflated label view in the fixed-lines flow layout.
     */
    public static void fillSecretaryTags(FixedLinesFlowLayout fixedLinesFlowLayout, List<SecretaryArticleModel.Tag> tags) {
        if (tags == null || tags.isEmpty()) {
            fixedLinesFlowLayout.setVisibility(View.GONE);
            return;
        }
        fixedLinesFlowLayout.removeAllViews();
        fixedLinesFlowLayout.setVisibility(View.VISIBLE);
        for (SecretaryArticleModel.Tag tag : tags) {
            View view = LayoutInflater.from(TravelApplication.getInstance()).inflate(R.layout.list_secretary_item_label_tag, null);
            TextView textView = view.findViewById(R.id.item_secretary_tv_label);
            textView.setText(tag.getName());
            fixedLinesFlowLayout.addView(view);
        }
    }
}
