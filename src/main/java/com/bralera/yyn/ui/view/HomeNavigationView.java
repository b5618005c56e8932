/*
 * Custom layout that shows navigation entries in a five-column grid, with an arrow that switches
 * NavigationAdapter between the first ten entries and the full list. setData splits the list,
 * hands both parts to the adapter and then installs the arrow's click handler. That handler flips
 * the shared unfolded flag, swaps the arrow icon and tells the adapter. The arrow only shows when
 * there are more than ten entries.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.NavigationAdapter;
import com.bralera.yyn.model.HomeNavigationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Note:  导航菜单View
 */
public class HomeNavigationView extends RelativeLayout {

    @BindView(R.id.home_navigation_unfold_iv)
    ImageView mNavigationUnfoldIv;

    @BindView(R.id.home_navigation_recycle_view)
    RecyclerView mRecycleView;

    private boolean unfolded;
    /**
     * Final and false, so each setData starts in the folded state.
     */
    private final boolean foldEnabled = false;
    private Context context;
    private NavigationAdapter adapter;

    public HomeNavigationView(Context context) {
        this(context, null);
    }

    public HomeNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unfolded = false;
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_navigation, this, true);
        // Inflating with attachToRoot true returns this layout, so both arguments are this view.
        ButterKnife.bind(view, this);
        // Five columns, so ten folded entries fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 5);
        mRecycleView.setLayoutManager(gridLayoutManager);
        /**
         * 当前我们显示5*2共计10个宫格
         */
        mRecycleView.setHasFixedSize(true);
        adapter = new NavigationAdapter();
        mRecycleView.setAdapter(adapter);
    }


    public void setData(List<HomeNavigationModel> models) {
        // A null or empty list leaves the grid, the arrow and its listener as they were.
        if (models != null && models.size() > 0) {

            List<HomeNavigationModel> folds = new ArrayList<>();
            // Caps the folded list at ten: 13 models give folds of models 0 to 9 while the adapter
            // still gets all 13, and 4 models give all 4 in both lists.
            int foldSize = models.size() > 10 ? 10 : models.size();
            for (int i = 0; i < foldSize; i++) {
                folds.add(models.get(i));
            }
            if (foldEnabled) {
                unfolded = true;
            } else {
                unfolded = false;
            }
            if (unfolded) {
                mNavigationUnfoldIv.setImageResource(R.drawable.home_navi_fold);
                adapter.setData(folds, models);
                adapter.setUnfold(true);
            } else {
                mNavigationUnfoldIv.setImageResource(R.drawable.home_navi_unfold);
                adapter.setData(folds, models);
            }
            // With ten or fewer entries folding changes nothing, so the arrow is hidden.
            if (models.size() <= 10) {
                mNavigationUnfoldIv.setVisibility(GONE);
            } else {
                mNavigationUnfoldIv.setVisibility(VISIBLE);
            }
            // Runs on every setData call, and setOnClickListener replaces the earlier handler.
            setUnfoldClickListener();

        }
    }

    private void setUnfoldClickListener() {
        mNavigationUnfoldIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from whatever setData or the last click left, keeping the icon and the
                // adapter's fold state in step.
                if (unfolded) {
                    unfolded = false;
                    mNavigationUnfoldIv.setImageResource(R.drawable.home_navi_unfold);
                } else {
                    unfolded = true;
                    mNavigationUnfoldIv.setImageResource(R.drawable.home_navi_fold);
                }
                adapter.setUnfold(unfolded);
            }
        });
    }

}
