/*
 * A three-tab tag picker for travel lines, with tabs for line, topic and days. Each tab owns a
 * RadioWrapLineView of tags. When a tab is checked, that tab's wrap view is shown and the others
 * are hidden, the checked tab is set bold at 16dip and the others plain at 12dip. The listener
 * then gets the tab index with the selected tag and the tab text as a search keyword. Tag taps
 * inside a wrap view are reported separately as checked or unchecked. The listener must be set
 * through setOnTravelTypeTagClickListener, which reports the line tab text at once.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelTag;
import com.bralera.yyn.utils.ListUtils;

import app.listener.TravelTagListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅行类型
 */
public class TravelLineTypeView extends LinearLayout implements RadioGroup.OnCheckedChangeListener, RadioWrapLineView.OnWrapLineItemSelectListener {
    /**
     * Tag lists for the three tabs, read through ListUtils.get at the selected position of the
     * matching wrap view.
     */
    private List<TravelTag> lineTags = new ArrayList<>();
    private List<TravelTag> topicTags = new ArrayList<>();
    private List<TravelTag> daysTags = new ArrayList<>();
    /**
     * While true, checking the line tab only restyles the tabs and reports nothing. Checking the
     * topic or days tab sets it to false, so returning to the line tab later reports tab 0 and its
     * keyword.
     */
    private boolean ignoreLineCallback = true;
    /**
     * Null until the setter is called; every callback path checks for null except the setter
     * itself.
     */
    private TravelTagListener listener;
    private Context context;

    protected RadioGroup mRadioGroup;

    protected RadioButton mTabLineRb;

    protected RadioButton mTabTopicRb;

    protected RadioButton mTabDaysRb;

    protected View mTypeTagView;

    protected RadioWrapLineView mTypeLineAwll;

    protected RadioWrapLineView mTypeTopicAwll;

    protected RadioWrapLineView mTypeDaysAwll;

    public TravelLineTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelLineTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    private void bindListeners() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mTypeLineAwll.setOnWrapLineItemSelectListener(this);
        mTypeTopicAwll.setOnWrapLineItemSelectListener(this);
        mTypeDaysAwll.setOnWrapLineItemSelectListener(this);
    }

    /**
     * The views are bound to the inflated view and the listeners are attached only afterwards,
     * because the fields are null until binding.
     */
    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_travel_type, this, true);
        ButterKnife.bind(this, view);
        bindListeners();
    }

    @Override
    public void onItemSelected(View view, int position, boolean selected) {
        if (listener != null) {
            if (view.getTag() != null && view.getTag() instanceof TravelTag) {
                TravelTag tag = (TravelTag) view.getTag();
                listener.onTagChecked(tag, selected);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch shows one wrap view, hides the other two and applies the same bold 16dip
        // versus plain 12dip styling to the tabs.
        switch (checkedId) {
            case R.id.view_travel_type_line_rb:
                mTypeLineAwll.setVisibility(View.VISIBLE);
                mTypeTopicAwll.setVisibility(View.GONE);
                mTypeDaysAwll.setVisibility(View.GONE);

                mTabLineRb.setTypeface(Typeface.DEFAULT_BOLD);
                mTabLineRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                mTabTopicRb.setTypeface(Typeface.DEFAULT);
                mTabTopicRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                mTabDaysRb.setTypeface(Typeface.DEFAULT);
                mTabDaysRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                if (listener != null) {
                    if (!ignoreLineCallback) {
                        // Tab index 0 is reported together with the line tab's currently selected
                        // tag and its text.
                        TravelTag tag = ListUtils.get(lineTags, mTypeLineAwll.getSelectedPosition());
                        listener.onTagSelected(0, tag);
                        listener.onKeywordSearch(mTabLineRb.getText().toString());
                    }
                }
                break;
            case R.id.view_travel_type_topic_rb:
                mTypeLineAwll.setVisibility(View.GONE);
                mTypeTopicAwll.setVisibility(View.VISIBLE);
                mTypeDaysAwll.setVisibility(View.GONE);

                mTabLineRb.setTypeface(Typeface.DEFAULT);
                mTabLineRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                mTabTopicRb.setTypeface(Typeface.DEFAULT_BOLD);
                mTabTopicRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                mTabDaysRb.setTypeface(Typeface.DEFAULT);
                mTabDaysRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // The first move away from the line tab turns on line-tab reporting for later
                // checks.
                ignoreLineCallback = false;
                if (listener != null) {
                    TravelTag tag = ListUtils.get(topicTags, mTypeTopicAwll.getSelectedPosition());
                    // Tab index 1 is reported with the topic tag at the topic wrap view's selected
                    // position.
                    listener.onTagSelected(1, tag);
                    listener.onKeywordSearch(mTabTopicRb.getText().toString());
                }
                break;
            case R.id.view_travel_type_days_rb:
                mTypeLineAwll.setVisibility(View.GONE);
                mTypeTopicAwll.setVisibility(View.GONE);
                mTypeDaysAwll.setVisibility(View.VISIBLE);

                mTabLineRb.setTypeface(Typeface.DEFAULT);
                mTabLineRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                mTabTopicRb.setTypeface(Typeface.DEFAULT);
                mTabTopicRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                mTabDaysRb.setTypeface(Typeface.DEFAULT_BOLD);
                mTabDaysRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ignoreLineCallback = false;

                if (listener != null) {
                    TravelTag tag = ListUtils.get(daysTags, mTypeDaysAwll.getSelectedPosition());
                    // Tab index 2 is reported with the days tag at the days wrap view's selected
                    // position.
                    listener.onTagSelected(2, tag);
                    listener.onKeywordSearch(mTabDaysRb.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener must not be null, since it is called at once. The line tab text is sent as the
     * starting keyword without a tag.
     */
    public void setOnTravelTypeTagClickListener(TravelTagListener listener) {
        this.listener = listener;
        listener.onKeywordSearch(mTabLineRb.getText().toString());
    }
}
