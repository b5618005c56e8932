/*
 * Horizontally scrolling row of single-select tag chips built from a list of LiveTag items.
 * setData rebuilds the row and keeps two maps keyed by tag id: one maps to the LiveTag, the other
 * maps in insertion order to its TextView. onClick and setSelect use these maps to mark one chip
 * as selected and keep selectedTag in step with it. Only a user click that changes the selection
 * notifies the listener, and the touch handling stops a parent from taking horizontal drags when
 * the chips overflow the width.
 */
package com.bralera.yyn.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.LiveTag;
import com.bralera.yyn.utils.DisplayUtil;

import debug.log.ErrorLogger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RadioTagsView extends HorizontalScrollView implements View.OnClickListener {

    LinearLayout mTagLayout;

    /**
     * tagMap and viewMap share their keys (tag ids) and are rebuilt together, and a view counts as
     * a chip only while viewMap maps its id back to that exact view.
     */
    private HashMap<String, LiveTag> tagMap = new HashMap<>();
    private LinkedHashMap<String, View> viewMap = new LinkedHashMap<>();

    private LiveTag selectedTag;
    private Context context;

    public RadioTagsView(Context context) {
        super(context);
        init(context, null);
    }

    public RadioTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RadioTagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.view_tags_radio, this);
        ButterKnife.bind(this);

        // Scrollbars are disabled and set not to fade, so no scroll indicator appears.
        setScrollBarFadeDuration(0);
        setHorizontalScrollBarEnabled(false);
        setScrollbarFadingEnabled(false);
    }

    private void addTags(List<LiveTag> tags) {
        // The old chips, both maps and the selection are all reset, so a rebuild never keeps an
        // earlier selection, and the listener is not told.
        tagMap.clear();
        viewMap.clear();
        mTagLayout.removeAllViews();
        selectedTag = null;

        // With an 8dp base gap, the first chip gets a 24dp left margin, later chips get 8dp, and
        // the last chip also gets a 24dp right margin; every chip is 32dp tall.
        int padding = (int) DisplayUtil.dpToPixelsFloat(8);

        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPixelsFloat(32));
        firstParams.leftMargin = 3 * padding;

        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPixelsFloat(32));
        centerParams.leftMargin = padding;

        LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPixelsFloat(32));
        lastParams.leftMargin = padding;
        lastParams.rightMargin = 3 * padding;

        int size = tags.size();
        for (int i = 0; i < size; i++) {
            LiveTag tag = tags.get(i);
            // Null or invalid tags are skipped, and the margin choice below depends on the index i
            // in the input list.
            if (null != tag && tag.isValid()) {
                TextView topic = new TextView(context);
                topic.setMaxEms(11);
                topic.setMaxLines(1);
                topic.setSelected(false);
                // The tag id stored on the view is how onClick finds the matching LiveTag.
                topic.setTag(tag.getTag_id());
                topic.setText(tag.getTag_name());
                topic.setGravity(Gravity.CENTER);
                topic.setPadding((int) DisplayUtil.dpToPixelsFloat(16), 0, (int) DisplayUtil.dpToPixelsFloat(16), 0);
                topic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                topic.setEllipsize(TextUtils.TruncateAt.END);
                topic.setTextColor(getResources().getColorStateList(R.color.main_color_check_selector));
                topic.setBackgroundResource(R.drawable.bg_tabbar_selector);

                topic.setOnClickListener(this);
                // A single-tag list takes this first branch, so that chip gets only the left
                // margin.
                if (i == 0) {
                    mTagLayout.addView(topic, firstParams);
                } else if (i == size - 1) {
                    mTagLayout.addView(topic, lastParams);
                } else {
                    mTagLayout.addView(topic, centerParams);
                }

                // A repeated tag id overwrites both map entries; the earlier chip stays in the
                // row, but onClick ignores its clicks.
                tagMap.put(tag.getTag_id(), tag);
                viewMap.put(tag.getTag_id(), topic);
            }
        }
    }

    private void clearSelection() {
        if (viewMap.size() > 0) {
            for (View view : viewMap.values()) {
                if (null != view) {
                    view.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view without a non-empty String tag are ignored.
        if (!(v.getTag() instanceof String) || TextUtils.isEmpty((String) v.getTag())) {
            return;
        }
        String tagTid = (String) v.getTag();
        // The identity check rejects views that are not the current chip for this id, such as a
        // chip left over from a duplicate id. Clicking the chip that is already selected does
        // nothing and fires no callback.
        if (null != tagMap.get(tagTid) && viewMap.get(tagTid) == v) {
            if (null == selectedTag || !selectedTag.getTag_id().equals(tagTid)) {
                selectedTag = tagMap.get(tagTid);
                clearSelection();
                v.setSelected(true);
                if (null != listener) {
                    listener.onTagChanged(selectedTag);
                }
            }
        }

    }

    private OnRadioTagChangedListener listener;

    public void setOnRadioTagChangedListener(OnRadioTagChangedListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            ViewParent parent = getParent();
            if (ev != null && parent != null) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            parent.requestDisallowInterceptTouchEvent(false);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // During a drag, the parent is asked not to intercept only when the
                            // chips are wider than this view. For example, a 360px view holding a
                            // 500px row gives true, while a 300px row lets the parent take the
                            // gesture.
                            boolean isSlidingAlongX = contentExceedsWidth();
                            parent.requestDisallowInterceptTouchEvent(isSlidingAlongX);
                            break;
                        case MotionEvent.ACTION_UP:
                            parent.requestDisallowInterceptTouchEvent(false);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            parent.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

        } catch (Exception e) {
            // Any exception here is logged, and the event still goes on to the normal scroll
            // handling.
            ErrorLogger.log(e);
        }
        return super.onTouchEvent(ev);
    }
    private boolean contentExceedsWidth() {
        View child = getChildAt(0);
        return child != null && getWidth() < (child.getWidth() + getPaddingLeft()
                + getPaddingRight());
    }

    public void setData(List<LiveTag> data) {
        // A null or empty list leaves the current chips and selection as they are.
        if (null != data && data.size() > 0) {
            addTags(data);
        }
    }

    public void setSelect(String selectTagId) {
        // Does nothing before any chips exist, and an unknown id falls back to the first chip in
        // insertion order. Unlike a click, this never calls the listener.
        if (viewMap.size() > 0) {
            clearSelection();
            View view = viewMap.get(selectTagId);
            if (null != view && tagMap.containsKey(selectTagId)) {
                selectedTag = tagMap.get(selectTagId);
                view.setSelected(true);
            } else {
                Map.Entry<String, View> entry = viewMap.entrySet().iterator().next();
                if (null != entry && null != entry.getValue() && tagMap.containsKey(entry.getKey())) {
                    selectedTag = tagMap.get(entry.getKey());
                    entry.getValue().setSelected(true);
                }
            }
        }
    }

    public  interface OnRadioTagChangedListener {
        void onTagChanged(LiveTag selectedTag);
    }
}
