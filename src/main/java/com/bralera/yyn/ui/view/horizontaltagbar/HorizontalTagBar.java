package com.bralera.yyn.ui.view.horizontaltagbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * A horizontally scrolling row of tags, one inflated view per item. One tag is selected at a time,
 * the first at the start; a tap moves the selection to the tapped tag and reports its item.
 */
public class HorizontalTagBar extends HorizontalScrollView {

    private final LinearLayout tagContainer;
    private View selectedTag;

    public HorizontalTagBar(Context context) {
        this(context, null);
    }

    public HorizontalTagBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tagContainer = new LinearLayout(context);
        tagContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tagContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the tags. A null list leaves the bar empty.
     */
    public <T> void setTags(List<T> items, @LayoutRes int tagLayout, final TagBarCallback<T> callback) {
        tagContainer.removeAllViews();
        selectedTag = null;
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            final T item = items.get(i);
            final View tag = inflater.inflate(tagLayout, tagContainer, false);
            callback.onBindTag(i, tag, item);
            if (i == 0) {
                selectedTag = tag;
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedTag != tag) {
                        if (selectedTag != null) {
                            callback.onSelectedChanged(selectedTag, false);
                        }
                        selectedTag = tag;
                        callback.onSelectedChanged(tag, true);
                    }
                    callback.onTagClick(item);
                }
            });
            tagContainer.addView(tag);
        }
    }
}
