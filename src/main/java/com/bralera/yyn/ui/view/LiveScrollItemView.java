/*
 * Horizontal strip of thumbnails with a title and a "more" view. bindData hides the whole strip
 * when given no images; otherwise it keeps at most ten images, turns each into an adapter item and
 * refreshes the RecyclerView. Item clicks come back through onClick, which maps the clicked view's
 * index tag to the image or video at that index and reports it with the current mode. The more
 * view reports through onClickView. dispatchTouchEvent stops the parent from taking over clearly
 * horizontal drags, so the list can scroll sideways.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.LiveScrollAdapter;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.model.PlayBack;
import com.bralera.yyn.ui.decoration.FirstItemDecoration;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveScrollItemView extends ConstraintLayout implements View.OnClickListener {

    protected TextView mTitleTv;
    protected View mMoreView;
    protected RecyclerView mRecyclerView;
    /**
     * Touch-down position in this view's coordinates; it is the origin for the drag distances
     * measured on move.
     */
    private int downX;
    private int downY;

    private List<PlayBack> videoList = new ArrayList<>();

    private List<Image> imageList = new ArrayList<>();

    /**
     * Chooses which list onClick reads from, and is passed to the listener; bindData sets it to
     * false.
     */
    private boolean isVideoMode;

    private LiveScrollAdapter adapter;

    private OnLiveScrollItemClickListener itemClickListener;

    /**
     * Replaced in initView by the system's scaled touch slop for this context. Only half of it is
     * used as the drag threshold.
     */
    private float touchSlop = 8;
    private Context context;

    public LiveScrollItemView(Context context) {
        this(context, null);
    }

    /**
     * Turns each non-null image into an item holding its thumbnail URL; null entries are skipped.
     */
    private List<LiveScrollAdapter.LiveScrollItem> getDataByImages() {
        List<LiveScrollAdapter.LiveScrollItem> dataList = new ArrayList<>();
        if (imageList.size() > 0) {
            for (Image it : imageList) {
                if (it != null) {
                    dataList.add(new LiveScrollAdapter.LiveScrollItem(it.getThumb_url()));
                }
            }
        }
        return dataList;
    }

    /**
     * Does the same for videos, with each item carrying the cover URL and date.
     */
    private List<LiveScrollAdapter.LiveScrollItem> getDataByVideos() {
        List<LiveScrollAdapter.LiveScrollItem> dataList = new ArrayList<>();
        if (videoList.size() > 0) {
            for (PlayBack it : videoList) {
                if (it != null) {
                    dataList.add(new LiveScrollAdapter.LiveScrollItem(it.getCover_url(), it.getDate()));
                }
            }
        }
        return dataList;
    }

    public LiveScrollItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveScrollItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_live_scroll_item, this, true));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        FirstItemDecoration spaces = new FirstItemDecoration();
        mRecyclerView.addItemDecoration(spaces);

        adapter = new LiveScrollAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter reports item clicks to onClick, which needs the clicked view to carry its
        // index as an Integer tag.
        adapter.setItemClickListener(this);
    }

    public void bindData(String title, List<Image> imageList) {
        int size = ListUtils.size(imageList);
        // Null or empty input hides the whole strip and leaves the previous list and adapter data
        // unchanged.
        if (imageList == null || size <= 0) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        this.isVideoMode = false;
        mTitleTv.setText(title);
        // The more view appears only when there are more than two images: three shows it, two
        // hides it.
        if (size > 2) {
            mMoreView.setVisibility(VISIBLE);
        } else {
            mMoreView.setVisibility(GONE);
        }
        this.imageList.clear();
        // At most the first ten are kept: 15 images give subList(0, 10), and 4 images are all
        // kept.
        this.imageList.addAll(imageList.subList(0, size > 10 ? 10 : size));

        adapter.setData(getDataByImages());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int curX = (int) event.getX();
        int curY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: a down at (100, 50) and a move to (112, 53) give dx 12 and dy 3.
                // Horizontal wins, and with a slop of 16 the threshold is 8, so the parent is told
                // not to intercept.
                int dx = Math.abs(curX - downX);
                int dy = Math.abs(curY - downY);
                if (dx > dy) {
                    if (dx > touchSlop / 2) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Each gesture end gives interception back to the parent, so its next vertical
                // drag works again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event always goes on to the normal dispatch, so children, including the
        // RecyclerView, still receive it.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        // Clicks with no listener set, or on views lacking an Integer index tag, are ignored.
        if (itemClickListener != null && view != null && view.getTag(R.string.live_tag_id) instanceof Integer) {
            int index = (int) view.getTag(R.string.live_tag_id);
            if (isVideoMode) {
                itemClickListener.onItemClick(index, ListUtils.get(videoList, index), isVideoMode);
            } else {
                itemClickListener.onItemClick(index, ListUtils.get(imageList, index), isVideoMode);
            }
        }
    }

    /**
     * Called by the binding's click handler on the more view.
     */
    public void onClickView() {
        if (itemClickListener != null) {
            itemClickListener.onMoreClick(isVideoMode);
        }
    }

    public void setOnLiveScrollItemClickListener(OnLiveScrollItemClickListener l) {
        this.itemClickListener = l;
    }

    public interface OnLiveScrollItemClickListener {
        /**
         * data is a PlayBack in video mode and an Image otherwise.
         */
        void onItemClick(int position, Object data, boolean isVideoMode);

        void onMoreClick(boolean isVideoMode);
    }
}
