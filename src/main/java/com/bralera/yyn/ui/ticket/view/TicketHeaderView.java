/*
 * Shows the header above a ticket list: a horizontally scrolling carousel of hot tickets with a
 * page counter such as "2 / 5", plus four filter labels. setData loads the hot list into the
 * adapter, stores its size for the counter and resets to page 1. After that, the scroll listener
 * keeps the counter in step. Taps on the filter labels arrive through onClick and pass to the
 * registered listener, setFilterLabels sets their texts with defaults for empty input, and
 * setTravelParams forwards travel context to the adapter only for one source value.
 */
package com.bralera.yyn.ui.ticket.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ScenicHotAdapter;
import com.bralera.yyn.network.model.TicketList;
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.Date;
import java.util.Locale;

public class TicketHeaderView extends ConstraintLayout {

    /**
     * Travel context kept from setTravelParams; it is passed on to the adapter only when the
     * source matches.
     */
    private String source;
    private Date date;
    private int dayCount;

    public interface OnHeaderItemClickListener {
        void onItemClick(View view);
    }

    TextView mTitleTv;
    TextView mSubTitleTv;
    protected TextView mPageNumTv;
    protected RecyclerView mRecyclerView;
    protected ConstraintLayout mHotContent;

    TextView mNearByTv;
    TextView mSortTv;
    TextView mPriceTv;
    TextView mOptionTv;


    private OnHeaderItemClickListener headerItemClickListener;
    ScenicHotAdapter adapter;
    /**
     * Denominator of the page counter, set from the adapter's item count in setData; until then
     * the counter total is 0.
     */
    private int pageCount = 0;
    /**
     * Colour of the "/ total" part of the counter; initView replaces it with a resource colour.
     */
    private int pageNumColor = Color.LTGRAY;
    private Context context;

    public TicketHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Reads this.context, so the three-argument constructor must assign it before calling this
     * method.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.view_ticket_header, this, true);
        ButterKnife.bind(this, view);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Transparent dividers serve only as spacing between cards, with none before the first
        // card or after the last.
        mRecyclerView.addItemDecoration(new DividerBuilderHost.HorizontalDividerBuilder(context)
            .color(Color.TRANSPARENT)
            .size(R.dimen.px_24)
            .margin(R.dimen.px_48)
            .hideLastDivider()
            .hideFirstDivider()
            .build()
        );
        adapter = new ScenicHotAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When no card fits fully in view, this falls back to the first partly visible
                // one; the 0-based position becomes a 1-based page, so position 2 shows page 3.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) {
                    position = layoutManager.findFirstVisibleItemPosition();
                }
                if (position != RecyclerView.NO_POSITION) {
                    setPageNumber(position + 1);
                }
            }
        });
        pageNumColor = getResources().getColor(R.color.color_9b9b9b);
    }

    /**
     * Builds text such as "3 / 7" with Locale.ENGLISH so the digits stay ASCII, then colours from
     * the slash to the end: here splitIndex is 2, so "/ 7" takes pageNumColor and "3 " keeps the
     * view's colour.
     */
    private void setPageNumber(int position) {
        if (mPageNumTv != null) {
            String str = String.format(Locale.ENGLISH, "%d / %d", position, pageCount);
            int splitIndex = str.indexOf("/");
            CharSequence pageStr = FormatUtils.colorSpan(str, pageNumColor, splitIndex, str.length());
            mPageNumTv.setText(pageStr);
        }
    }

    public TicketHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTravelParams(String source, Date date, int dayCount) {
        this.source = source;
        this.date = date;
        this.dayCount = dayCount;
        // The fields are stored for every source, but the adapter receives them only for this one
        // source value.
        if ("from_free_travel_customize".equals(this.source)
            && adapter != null) {
            adapter.setCustomizeParams(this.source, this.date, this.dayCount);
        }
    }

    /**
     * Called for clicks on the four filter labels; the clicked view is passed on so the listener
     * can tell the labels apart by id.
     */
    public void onClick(View view) {
        if (headerItemClickListener != null) {
            headerItemClickListener.onItemClick(view);
        }
    }

    public void setData(TicketList ticketList) {
        // A null list or an empty hot list hides the whole hot section instead of showing an empty
        // carousel.
        if (ticketList != null && ListUtils.size(ticketList.getHotTicketList()) > 0) {
            mHotContent.setVisibility(View.VISIBLE);
            // Empty titles leave the text already shown rather than clearing it.
            if (!TextUtils.isEmpty(ticketList.getHotTitle())) {
                mTitleTv.setText(ticketList.getHotTitle());
            }
            if (!TextUtils.isEmpty(ticketList.getHotSubTitle())) {
                mSubTitleTv.setText(ticketList.getHotSubTitle());
            }
            adapter.setData(ticketList.getHotTicketList());
            adapter.notifyDataSetChanged();
            // The count is read after the data is set so the counter total matches the carousel;
            // scrolling back to 0 keeps the counter's page 1 accurate.
            pageCount = adapter.getItemCount();
            setPageNumber(1);
            mRecyclerView.scrollToPosition(0);
        } else {
            mHotContent.setVisibility(View.GONE);
        }
    }

    public void setOnHeaderItemClickListener(
        OnHeaderItemClickListener headerItemClickListener) {
        this.headerItemClickListener = headerItemClickListener;
    }

    public TicketHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Each null or empty label falls back to its default string resource; mOptionTv is not changed
     * here.
     */
    public void setFilterLabels(String nearByStr, String priceStr, String sortStr) {
        if (!TextUtils.isEmpty(nearByStr)) {
            mNearByTv.setText(nearByStr);
        } else {
            mNearByTv.setText(R.string.order_travel_all);
        }

        if (!TextUtils.isEmpty(priceStr)) {
            mPriceTv.setText(priceStr);
        } else {
            mPriceTv.setText(R.string.filter_price);
        }

        if (!TextUtils.isEmpty(sortStr)) {
            mSortTv.setText(sortStr);
        } else {
            mSortTv.setText(R.string.filter_sort);
        }
    }
}
