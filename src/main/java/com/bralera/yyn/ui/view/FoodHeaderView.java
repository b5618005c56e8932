/*
 * Builds the header shown above a food list: a horizontal, snapping carousel of ranked restaurants
 * with a "current / total" page counter, plus four filter labels. setData fills the carousel and
 * resets the counter to page 1, and a scroll listener updates the counter whenever scrolling
 * stops. setFilterTexts and setRegion replace empty or catch-all filter values with default
 * strings. Clicks on bound views are passed to a single OnHeaderItemClickListener.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FoodHeaderAdapter;
import com.bralera.yyn.network.model.RestaurantRank;
import com.bralera.yyn.ui.decoration.FirstItemDecoration;
import com.bralera.yyn.utils.CommonUtils2;

import java.util.Locale;

/**
 * @description 美食列表头部视图
 */

public class FoodHeaderView extends ConstraintLayout {

    @BindView(R.id.food_header_recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.food_header_hot_content)
    protected ConstraintLayout mHotContent;

    @BindView(R.id.food_header_title_page_num_tv)
    protected TextView mPageNumTv;

    @BindView(R.id.food_header_title_tv)
    TextView mTitleTv;

    @BindView(R.id.food_header_sub_title_tv)
    TextView mSubTitleTv;

    @BindView(R.id.food_filter_nearby_tv)
    TextView mRegionByTv;
    @BindView(R.id.food_filter_price_tv)
    TextView mPriceTv;
    @BindView(R.id.food_filter_sort_tv)
    TextView mSortTv;
    @BindView(R.id.food_filter_option_tv)
    TextView mOptionTv;

    private OnHeaderItemClickListener headerItemClickListener;

    /**
     * Holds the number of ranked items from the last non-empty setData and supplies the right-hand
     * side of the page counter.
     */
    private int pageCount = 0;

    /**
     * This literal is overwritten by a color resource during construction.
     */
    private int pageNumColor = 0xFFCCCCCC;

    private FoodHeaderAdapter adapter;

    private Context context;

    public FoodHeaderView(Context context) {
        this(context, null);
    }

    public FoodHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoodHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        // Inflates the layout into this view and binds the annotated fields, and every step below
        // relies on those fields being set.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_food_list_header, this, true));
        //热榜条目的适配器，以及布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(new FirstItemDecoration());
        adapter = new FoodHeaderAdapter();
        // The snap helper settles the carousel on an item when scrolling ends, which lets the
        // first fully visible position serve as the page number.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        pageNumColor = getResources().getColor(R.color.color_9b9b9b);
        //RecyclerView 的滑动停止监听器
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mRecyclerView != null) {
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no item fits wholly on screen, and the check below skips that case; for
                    // position 2 the counter shows page 3.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if ((position + 1) > 0) {
                        setPageNumber(position + 1);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public void setData(RestaurantRank data) {
        // Null data or an empty list hides the whole hot section instead of showing an empty
        // carousel, and a blank title or description leaves the previous text in place.
        if (data != null && data.getInfos().size() > 0) {
            mHotContent.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(data.getTitle())){
                mTitleTv.setText(data.getTitle());
            }
            if (!TextUtils.isEmpty(data.getDesc())){
                mSubTitleTv.setText(data.getDesc());
            }
            // pageCount must be set before setPageNumber(1) because the counter text reads it, and
            // scrolling back to 0 keeps the visible item in step with page 1.
            pageCount = data.getInfos().size();
            setPageNumber(1);
            adapter.setData(data.getInfos());
            mRecyclerView.scrollToPosition(0);
        } else {
            mHotContent.setVisibility(GONE);
        }
    }

    public void setFilterTexts(String region, String price, String sort, String option){
        setFilterText(mRegionByTv, region, R.string.food_filter_region);
        setFilterText(mPriceTv, price, R.string.food_filter_price);
        setFilterText(mSortTv, sort, R.string.food_filter_sort);
        setFilterText(mOptionTv, option, R.string.food_filter_option);
    }

    /**
     * Shows the chosen district on the region filter.
     */
    public void setRegion(String region) {
        setFilterText(mRegionByTv, region, R.string.food_filter_region);
    }

    private void setPageNumber(int pageNo) {
        if (mPageNumTv != null) {
            // Locale.ENGLISH keeps the digits ASCII. For page 3 of 10 the text is "3 / 10" and
            // start is 2, so the span colors "/ 10" with pageNumColor while "3 " keeps the view's
            // own color.
            String s = String.format(Locale.ENGLISH, "%d / %d", pageNo, pageCount);
            int start = s.indexOf("/");
            mPageNumTv.setText(CommonUtils2.applyColorSpan(s, pageNumColor, start, s.length()));
        }
    }

    private void setFilterText(TextView textView, String name, int defaultRes){
        if (textView != null){
            // An empty value or either catch-all label means no filter is chosen, so the default
            // string resource is shown.
            if (TextUtils.isEmpty(name) || "不限".equals(name) || "全部美食".equals(name)){
                textView.setText(defaultRes);
            } else {
                textView.setText(name);
            }
        }
    }

    @OnClick
    public void onClick(View view){
        // Clicks are dropped while no listener is set.
        if (headerItemClickListener != null){
            headerItemClickListener.onItemClick(view);
        }
    }

    public void setOnHeaderItemClickListener(OnHeaderItemClickListener listener){
        this.headerItemClickListener = listener;
    }

    public interface OnHeaderItemClickListener{
        void onItemClick(View view);
    }

}
