/*
 * Renders a vertical header for a live list: a title, a row of selectable tags and an optional tip
 * area, all filled from a LiveTags model. setData shows or hides the whole header depending on the
 * model, passes the tag list and current selection to the RadioTagsView, and registers this view
 * as that view's change listener. Tag changes then arrive in onTagChanged and are passed on to the
 * LiveTagListener set by the caller. The view fields are assigned by ButterKnife in initView, so
 * they are null until a constructor has run it.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.LiveTag;
import com.bralera.yyn.network.model.LiveTags;

import app.listener.LiveTagListener;

public class LiveListHeader extends LinearLayout implements RadioTagsView.OnRadioTagChangedListener {

    TextView mTitleTv;
    RadioTagsView mTagsView;
    View mTagTipLayout;
    TextView mTagTitleTv;
    TextView mTagTipsTv;

    private LiveTagListener tagListener;

    public LiveListHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public LiveListHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // The layout must be inflated into this view before binding, because binding looks up the
        // child views by id and a required view that is missing makes it throw.
        inflate(context, R.layout.view_live_list_header, this);
        ButterKnife.bind(this);
    }

    public void setData(LiveTags data, String selectTag) {
        // A null model or one whose isValid() is false hides the entire header, including the
        // title and tags.
        if (data != null && data.isValid()) {
            setVisibility(VISIBLE);
            mTitleTv.setText(data.getTitle());
            mTagsView.setData(data.getTag_list());
            // The selection is applied after the tag list is set, so the selected tag can be
            // matched against the new list.
            mTagsView.setSelect(selectTag);
            mTagsView.setOnRadioTagChangedListener(this);
            String title = data.getTag_live().getDesc();
            String tipa = data.getTag_live().getBest_view();
            // The tip area is shown when at least one of the two strings is non-empty, and each
            // text view is then hidden on its own. For example, an empty desc and a non-empty
            // best_view give a visible tip area with the title gone and only the tips text shown.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(tipa)) {
                mTagTipLayout.setVisibility(VISIBLE);
                mTagTitleTv.setText(title);
                mTagTitleTv.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
                mTagTipsTv.setText(tipa);
                mTagTipsTv.setVisibility(TextUtils.isEmpty(tipa) ? GONE : VISIBLE);
            } else {
                mTagTipLayout.setVisibility(GONE);
            }

        } else {
            setVisibility(GONE);
        }
    }

    public LiveListHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setOnLiveTagCheckedListener(LiveTagListener tagListener) {
        this.tagListener = tagListener;
    }

    @Override
    public void onTagChanged(LiveTag tag) {
        // A null tag or an unset listener drops the change silently.
        if (tag != null && tagListener != null) {
            tagListener.onLiveTagSelected(tag);
        }
    }
}
