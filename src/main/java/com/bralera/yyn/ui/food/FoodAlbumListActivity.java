/*
 * Shows a list of image paths passed in the Intent as a two-column grid, and opens an image viewer
 * on tap. startIntent puts the paths under the "images" extra. onCreate binds the views, builds
 * the adapter chain in initView and only then fills it in initData, which closes the screen when
 * the list is missing or empty. The same paths are kept as Image objects for the viewer, and a
 * local ItemDecoration sets the grid spacing.
 */
package com.bralera.yyn.ui.food;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FoodAlbumAdapter;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.ImageDetailActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;

public class FoodAlbumListActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener<String> {

    protected TitleBar mTitleBar;
    protected PullToRefreshRecyclerView mRecyclerView;
    protected LoadingView mLoadingView;

    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds Image objects in the same order as the adapter's paths, so a tapped position indexes
     * the same image here.
     */
    private ArrayList<Image> imageList = new ArrayList<>();
    private FoodAlbumAdapter imageAdapter;

    private void initData() {
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        if (images != null && images.size() > 0) {
            imagePaths.clear();
            imagePaths.addAll(images);

            // Needs imageAdapter, so this must run after initView.
            imageAdapter.addDataList(images);
            imageAdapter.notifyDataSetChanged();

            imageList.clear();
            for (String imagePath : images) {
                imageList.add(new Image(imagePath));
            }

        } else {
            // There is nothing to show, so the activity closes right away.
            finish();
        }
    }

    private void initView() {
        mTitleBar.setTitleText(R.string.food_album_title);
        mTitleBar.setBackClickListener(this);

        mLoadingView.setVisibility(View.GONE);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(true);

        // Uses 7.5dp between items and 20dp at the screen edges, truncated to whole pixels.
        int itemSpacing = (int) DisplayUtil.dpToPixelsFloat(7.5f);
        int edgeSpacing = (int) DisplayUtil.dpToPixelsFloat(20f);
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(itemSpacing, edgeSpacing);
        mRecyclerView.addItemDecoration(gridSpacingDecoration);

        // The adapter is wrapped twice and the RecyclerView gets the outer wrapper, while data and
        // click listening stay on the inner adapter.
        imageAdapter = new FoodAlbumAdapter(mRecyclerView);

        HeaderFooterWrapper headerFooterWrapper = new HeaderFooterWrapper(imageAdapter);

        PullToRefreshHeaderFooterWrapper pullToRefreshHeaderFooterWrapper = new PullToRefreshHeaderFooterWrapper(headerFooterWrapper, false, true);

        mRecyclerView.setAdapter(pullToRefreshHeaderFooterWrapper);

        imageAdapter.setItemOnClickListener(this);
    }

    public static void startIntent(Context context, ArrayList<String> images) {
        // Empty or missing input opens nothing, matching initData, which would finish at once.
        if (context == null || images == null || images.size() <= 0) {
            return;
        }
        Intent intent = new Intent(context, FoodAlbumListActivity.class);
        intent.putExtra("images", images);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        // Binding fills mTitleBar, mRecyclerView and mLoadingView, which initView uses
        // immediately.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onItemClick(View view, String data, int position, int what) {
        // Passes the full list, the tapped position and the count so the viewer can page through
        // all images.
        ImageDetailActivity.startIntent(this, imageList, position, imageList.size());
    }

    class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int edgeSpacing;

        public GridSpacingDecoration(int spacing, int edgeSpacing) {
            this.spacing = spacing;
            this.edgeSpacing = edgeSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The position decides the column: even positions are on the left and odd ones on the
            // right.
            int position = parent.getChildAdapterPosition(view);

            // Positions 0 and 1 form the first row and get double top space.
            if (position < 2) {
                outRect.top = spacing * 2;
            } else {
                outRect.top = spacing;
            }

            // Outer sides get edgeSpacing and inner sides get spacing. For example, position 3
            // gets left = spacing, right = edgeSpacing and top = spacing, and bottom = spacing
            // like every item.
            if (position % 2 == 0) {
                outRect.left = edgeSpacing;
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
                outRect.right = edgeSpacing;
            }
            outRect.bottom = spacing;
        }

    }

}
