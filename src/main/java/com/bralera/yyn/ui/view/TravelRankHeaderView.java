/*
 * Shows a ranked travel list as a horizontally scrolling, snapping strip of cards under a title, a
 * subtitle and a "current / total" page label. setData fills the texts, stores the list size as
 * the total, resets the label to page 1 and hands the list to the adapter. Afterwards, each time a
 * scroll comes to rest, the scroll listener derives the page from the first completely visible
 * card and rewrites the label. pageCount and pageNumColor are shared between setData and the label
 * formatting, and pageCount stays 0 until setData runs with a non-empty list.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelRankHeaderAdapter;
import com.bralera.yyn.network.model.TravelRank;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import app.listener.TravelLineListener;

import java.util.Locale;

public class TravelRankHeaderView extends ConstraintLayout {
    protected TextView mTitleTv;

    protected TextView mSubTitleTv;

    protected TextView mPageNumTv;

    protected RecyclerView mRecyclerView;

    private Context context;
    private TravelRankHeaderAdapter adapter;
    private int pageCount = 0;
    private int pageNumColor = Color.LTGRAY;

    public TravelRankHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelRankHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates the layout into this view and lets ButterKnife fill the four view fields; every
        // later step uses mRecyclerView, so this must come first.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_travel_rank_header, this, true));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration());
        adapter = new TravelRankHeaderAdapter();
        // The snap helper settles each fling on a single card, so after a scroll the first
        // completely visible position matches the card the user stopped on.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Replaces the LTGRAY default with the color resource before any label is formatted.
        pageNumColor = getResources().getColor(R.color.color_9b9b9b);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecyclerView != null) {
                        // 返回的是当前完全可见的item的index
                        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // Positions are 0-based, so the page is first + 1. When no card is
                        // completely visible the call returns -1 (RecyclerView.NO_POSITION), the
                        // index becomes 0 and the label keeps its previous value.
                        int index = first + 1;
                        if (index > 0) {
                            setPageNumber(index);
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void setPageNumber(int current) {
        if (mPageNumTv != null) {
            // For page 3 of 10 the text is "3 / 10"; the slash sits at index 2, so the range
            // passed to colorSpan with pageNumColor is 2..6, covering "/ 10". Locale.ENGLISH keeps
            // the digits ASCII whatever the device locale is.
            String text = String.format(Locale.ENGLISH, "%d / %d", current, pageCount);
            int length = text.indexOf("/");
            CharSequence spanned = FormatUtils.colorSpan(text, pageNumColor, length, text.length());
            mPageNumTv.setText(spanned);
        }
    }

    public void setData(TravelRank data) {
        // A null rank or an empty list hides the whole header instead of showing empty texts.
        if (data == null || data.getList().size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mTitleTv.setText(data.getMain_title());
            mSubTitleTv.setText(data.getSub_title());
            // The total is fixed here, the label is reset to page 1 and the strip is scrolled back
            // to the start, so a reused header doesn't keep the previous list's position.
            pageCount = ListUtils.size(data.getList());
            setPageNumber(1);
            adapter.setData(data.getList());
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void setOnTravelLineItemClickListener(TravelLineListener listener) {
        if (adapter != null) {
            adapter.setClickListener(listener);
        }
    }


    /**
     * Spaces the cards. Every card gets the right offset, and only adapter position 0 also gets
     * the left one, which indents the start of the strip. A view with no adapter position (-1)
     * takes the else branch. Both offsets are read from dimension resources once per decoration
     * instance.
     */
    static class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        int leftOffset = CodeUtil.getAppDimension(R.dimen.px_26);
        int rightOffset = CodeUtil.getAppDimension(R.dimen.px_30);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // 第一个item 左边偏移量
            if (position == 0) {
                outRect.left = leftOffset;
                outRect.right = rightOffset;
            } else {
                outRect.right = rightOffset;
            }
        }

    }
}
