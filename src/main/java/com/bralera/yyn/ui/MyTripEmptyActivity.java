/*
 * Shows a screen with a horizontal row of five placeholder cards, each of which loads the same
 * fixed image. onCreate inflates the layout and calls ButterKnife.bind, which fills the recycler
 * view field and wires the back button. initView then gives that recycler view a horizontal layout
 * manager, the spacing decoration and the adapter. Five strings are then fed in, and their count
 * alone sets how many cards appear.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTripEmptyActivity extends BaseActivity {

    RecyclerView mActivityMyTripLiveRecyclerView;

    private LiveRecyclerAdapter adapter;

    /**
     * Dereferences mActivityMyTripLiveRecyclerView, so it can run only after ButterKnife.bind has
     * assigned that field.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mActivityMyTripLiveRecyclerView.setLayoutManager(layoutManager);
        mActivityMyTripLiveRecyclerView.addItemDecoration(new FirstItemSpacingDecoration());
        adapter = new LiveRecyclerAdapter(mActivityMyTripLiveRecyclerView);
        mActivityMyTripLiveRecyclerView.setAdapter(adapter);
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyTripEmptyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trip_empty);
        // Must come before initView; until this call the recycler view field is null and initView
        // would throw a NullPointerException.
        ButterKnife.bind(this);

        initView();

        // The adapter never reads these strings, so only the number of entries matters: five
        // entries give five cards.
        List<String> data = new ArrayList<>();
        data.add("1");
        data.add("2");
        data.add("3");
        data.add("4");
        data.add("5");
        adapter.addDataList(data);
        // Redraws the list after the data has been added, so the five cards appear on first
        // display.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * Called by the generated binding when the title bar's back button is tapped.
     */
    public void onViewClicked() {
        finish();
    }

    static class LiveRecyclerAdapter extends BaseListAdapter<String> {

        LiveRecyclerAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, String data, int position, int viewType) {
            AsyncImageView asyncImageView = holder.getView(R.id.item_trip_empty_live_img, AsyncImageView.class);
            asyncImageView.setUrl("http://p1.qpic.cn/estate/0/70dc0969b43cecfee8b941724cefec31.jpg/450");
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_trip_empty_live;
        }
    }

    /**
     * Adds a spacing inset after every card and a matching inset before the first card only, so
     * the outer gaps and the gaps between cards all equal one spacing.
     */
    static class FirstItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        FirstItemSpacingDecoration() {
            // The cast drops any fractional part of the converted value, so a result of 22.5
            // becomes 22 pixels.
            spacing = (int) DisplayUtil.dpToPixelsFloat(15.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Asks for the adapter position because the view alone does not show which item it
            // holds; only position 0 gets the left inset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = spacing;
            }
            outRect.right = spacing;
        }
    }
}
