/*
 * Shows up to four recommendation categories as radio-button tabs above a pager whose pages all
 * come from one adapter. setData labels the tabs with the category names, hands the list to the
 * adapter and sets the adapter's source to the category of the page now shown. Tapping a tab calls
 * onCheckedChanged, which sets the source from that tab's label, moves the pager to the tab's
 * index and restyles the tabs. Both paths write to the same adapter created in init.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelRecommendAdapter;
import com.bralera.yyn.network.model.TravelFunny;
import com.bralera.yyn.network.model.TravelFunnyModel;
import com.bralera.yyn.utils.ListUtils;

import app.listener.TravelLineListener;

public class TravelRecommendView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    private Context context;

    TextView mTitleTv;

    RadioGroup mGroupRg;

    protected RadioButton mTab1Rb;

    protected RadioButton mTab2Rb;

    protected RadioButton mTab3Rb;

    protected RadioButton mTab4Rb;

    NoScrollViewPager mViewPager;

    private TravelRecommendAdapter adapter;

    public TravelRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        // Binding must follow the inflate, since the required lookups would throw on a view that
        // has no children yet.
        LayoutInflater.from(this.context).inflate(R.layout.view_travel_recommend, this, true);
        ButterKnife.bind(this);
        adapter = new TravelRecommendAdapter(this.context);
        mViewPager.setAdapter(adapter);
        // With a limit of 4, every page of the four-tab pager stays alive once it has been
        // created.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setNoScroll(true);
        // From here on, every change of the checked tab goes through onCheckedChanged.
        mGroupRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets the adapter source to the checked tab's text and shows the pager page
        // 0..3 that matches the tab. It makes that tab bold at 16dip and resets the other three to
        // normal at 12dip. An id that isn't one of the four tabs changes nothing.
        switch (checkedId) {
            case R.id.view_travel_recmd_one_rb:
                RadioButton tab1 = group.findViewById(R.id.view_travel_recmd_one_rb);
                adapter.setSource(tab1.getText().toString());
                mViewPager.setCurrentItem(0);
                mTab1Rb.setTypeface(Typeface.DEFAULT_BOLD);
                mTab1Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mTab2Rb.setTypeface(Typeface.DEFAULT);
                mTab2Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab3Rb.setTypeface(Typeface.DEFAULT);
                mTab3Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab4Rb.setTypeface(Typeface.DEFAULT);
                mTab4Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;
            case R.id.view_travel_recmd_two_rb:
                RadioButton tab2 = group.findViewById(R.id.view_travel_recmd_two_rb);
                adapter.setSource(tab2.getText().toString());
                mViewPager.setCurrentItem(1);
                mTab1Rb.setTypeface(Typeface.DEFAULT);
                mTab1Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab2Rb.setTypeface(Typeface.DEFAULT_BOLD);
                mTab2Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mTab3Rb.setTypeface(Typeface.DEFAULT);
                mTab3Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab4Rb.setTypeface(Typeface.DEFAULT);
                mTab4Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;
            case R.id.view_travel_recmd_three_rb:
                RadioButton tab3 = group.findViewById(R.id.view_travel_recmd_three_rb);
                adapter.setSource(tab3.getText().toString());
                mViewPager.setCurrentItem(2);
                mTab1Rb.setTypeface(Typeface.DEFAULT);
                mTab1Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab2Rb.setTypeface(Typeface.DEFAULT);
                mTab2Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab3Rb.setTypeface(Typeface.DEFAULT_BOLD);
                mTab3Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mTab4Rb.setTypeface(Typeface.DEFAULT);
                mTab4Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;
            case R.id.view_travel_recmd_four_rb:
                RadioButton tab4 = group.findViewById(R.id.view_travel_recmd_four_rb);
                adapter.setSource(tab4.getText().toString());
                mViewPager.setCurrentItem(3);
                mTab1Rb.setTypeface(Typeface.DEFAULT);
                mTab1Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab2Rb.setTypeface(Typeface.DEFAULT);
                mTab2Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab3Rb.setTypeface(Typeface.DEFAULT);
                mTab3Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTab4Rb.setTypeface(Typeface.DEFAULT_BOLD);
                mTab4Rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            default:
                break;
        }
    }

    public void setData(TravelFunny data) {
        // A null value or one that isValid rejects hides the whole view.
        if (data == null || data.isValid() == false) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // An empty main title leaves the title text from the layout in place.
            if (!TextUtils.isEmpty(data.getMain_title())) {
                mTitleTv.setText(data.getMain_title());
            }
            // The first four children of the group are cast to RadioButton. When the child or the
            // category at an index comes back null, that tab's label keeps its previous text.
            for (int i = 0; i < 4; i++) {
                RadioButton button = (RadioButton) mGroupRg.getChildAt(i);
                TravelFunnyModel model = ListUtils.get(data.getList(), i);
                if (button != null && model != null) {
                    button.setText(model.getCate_name());
                }
            }
            adapter.setData(data.getList());
            // The source is set to the shown page's category name, which is also that tab's label.
            TravelFunnyModel model = ListUtils.get(data.getList(), mViewPager.getCurrentItem());
            if (model != null) {
                adapter.setSource(model.getCate_name());
            }
            // The page index and the checked tab are kept across calls; only the labels, the
            // adapter data and the source change.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem());
        }
    }

    public void setOnTravelLineItemClickListener(TravelLineListener listener) {
        if (adapter != null) {
            adapter.setClickListener(listener);
        }
    }
}
