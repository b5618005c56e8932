/*
 * Builds a live list screen around a nested scroll layout with a fixed top area and a scrolling
 * TyContinuousBottomView. An optional city id from the intent is stored in an activity-scoped
 * LiveCityViewModel before the views are built. A scroll listener fades and hides the title-bar
 * search field as the top offset is consumed, and shows the bottom view's own search icon at the
 * same point. Back presses go to the bottom view first, and scrollBy lets other code scroll the
 * layout to a position relative to the bottom view.
 */
package com.bralera.yyn.ui.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedTopLinearLayout;
import com.bralera.yyn.ui.view.AnimationSearchBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

public class LiveListActivity extends BaseActivity {
    View mTitleView;
    AppCompatImageView mBackIv;
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    AnimationSearchBar titlebarSearchbar;
    private QMUIContinuousNestedTopLinearLayout topLayout;
    private TyContinuousBottomView bottomView;

    RelativeLayout rl_root_view;


    /**
     * The city extra is added only when non-empty, so retriveData sees its "" default otherwise.
     */
    public static void startIntent(Context context, String cityId) {
        Intent intent = new Intent(context, LiveListActivity.class);
        if (!FormatUtils.isEmpty(cityId)) {
            intent.putExtra("city_id", cityId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);

        // The city id is put into the view model before initView creates the bottom view.
        retriveData();

        initView();

        initListener();
    }


    private void applyWhiteImmersionBar() {
        setWhiteImmersionBar(rl_root_view);
    }

    private void initScrollContent() {
        //顶部固定的部分
        topLayout = new QMUIContinuousNestedTopLinearLayout(getActivity());
        topLayout.setBackgroundColor(Color.LTGRAY);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        TextView topView = new AppCompatTextView(getActivity()) {
            @SuppressLint("DrawAllocation")
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The height is forced to exactly 44dp, whatever the parent offers; the width spec
                // passes through unchanged.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        DisplayUtil.dpToPixels(getContext(), 44.0F), MeasureSpec.EXACTLY));
            }
        };
        topView.setTextSize(17);
        topView.setBackgroundColor(Color.WHITE);
        topView.setTextColor(Color.GRAY);
        topView.setText("");
        topView.setGravity(Gravity.CENTER);
        topLayout.addView(topView);
        CoordinatorLayout.LayoutParams topLayoutLp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCoordinatorLayout.setTopAreaView(topLayout, topLayoutLp);

        //可滚动部分
        bottomView = new TyContinuousBottomView(getActivity());
        CoordinatorLayout.LayoutParams bottomViewLp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCoordinatorLayout.setBottomAreaView(bottomView, bottomViewLp);

        mCoordinatorLayout.addOnScrollListener(new QMUIContinuousNestedScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(QMUIContinuousNestedScrollLayout layout, int topCurrent, int topRange, int offsetCurrent, int offsetRange, int bottomCurrent, int bottomRange) {
                ErrorLogger.log("topCurrent = %d; topRange = %d; offsetCurrent = %d; offsetRange = %d; bottomCurrent = %d, bottomRange = %d", topCurrent, topRange, offsetCurrent, offsetRange, bottomCurrent, bottomRange);

                // With no offset range the ratio below would divide by zero. The icon and search
                // bar then keep their current state.
                if(offsetRange == 0) {
                    return;
                }
                // The bottom view's search icon appears exactly when the title-bar search bar
                // turns GONE below, so only one of them is visible at a time.
                bottomView.setRightSearchIconVisible(offsetCurrent >= offsetRange);

                // The ratio is scaled by 1.2 and capped at 1, so the bar is fully transparent
                // before the range ends. For example, with offsetRange 100: offset 50 gives 0.6
                // and alpha 0.4; offset 84 gives 1.008, capped to 1, so alpha is 0; at offset 100
                // the bar is gone.
                float percent = Math.abs(offsetCurrent * 1.0f) / (offsetRange);
                percent *= 1.2f;
                percent = (float) Math.min(percent, 1.0f);
                titlebarSearchbar.setAlpha(1 - percent);
                titlebarSearchbar.setVisibility(offsetCurrent >= offsetRange ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrollStateChange(QMUIContinuousNestedScrollLayout layout, int currentNum, boolean scrollState) {

            }
        });
    }

    private void initListener() {
        // This runs after ButterKnife.bind, so it replaces the click listener the binding
        // installed on the same button. A tap then finishes directly, without going through
        // onBackPressed or the bottom view.
        mBackIv.setOnClickListener(v -> finish());
    }

    private void initView() {
        titlebarSearchbar.setSearchType(5);
        titlebarSearchbar.setDefaultCircleAngle(DisplayUtil.dpToPixels(getActivity(), 4.0F));
        titlebarSearchbar.setHintString(getString(R.string.scenic_live_search_title));
        applyWhiteImmersionBar();

        initScrollContent();
    }


    private void retriveData() {
        final String cityId = BundleExtraUtils.getStringExtra(getIntent(), "city_id", "");
        if (!FormatUtils.isEmpty(cityId)) {
            LiveCityViewModel viewModel = ViewModelProviders.of(this).get(LiveCityViewModel.class);
            viewModel.getCityIdLiveData().setValue(cityId);
        }
    }

    @Override
    public void onBackPressed() {
        // A true result from the bottom view means it consumed the press, and the activity stays
        // open.
        if (bottomView != null && bottomView.handleBackPressed()) {

        } else {
            super.onBackPressed();
        }
    }

    /**
     * The binding class routes the back button's id here.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.activity_live_list_back_btn) {
            onBackPressed();
        }
    }

    public void scrollBy(float yoffset) {
        // Returns early until the binding has filled these views.
        if (mCoordinatorLayout == null || titlebarSearchbar == null || mTitleView == null) {
            return;
        }
        // The scroll distance is yoffset plus the bottom view's current y plus 4dp, truncated to
        // int. For example, yoffset 100 and y 300 on a 2x screen (4dp = 8px) scroll by 408.
        float tabTopY = yoffset + bottomView.getY() + DisplayUtil.dpToPixels(this, 4.0F);
        int remain = (int) (tabTopY);
        mCoordinatorLayout.scrollBy(remain);
    }

    /**
     * The holder is scoped to the activity through ViewModelProviders.of(this), so the city id set
     * in retriveData lives in that activity-scoped instance.
     */
    public static class LiveCityViewModel extends ViewModel {
        private MutableLiveData<String> cityIdLiveData = new MutableLiveData<>();

        public MutableLiveData<String> getCityIdLiveData() {
            return cityIdLiveData;
        }
    }
}
