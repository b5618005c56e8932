/*
 * Shows a titled vertical list of recommendation entries and opens an entry's URL when it is
 * tapped. The constructor inflates the layout, binds the title and list views through ButterKnife,
 * and starts the view hidden. setData makes the view visible only for a model with a non-empty
 * list. It keeps one adapter across calls and hands it each new list. A tap acts only when the
 * tapped view's tag is a HomeSubRecommendModel, whose URL goes to SchemeRouter.openUrl.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HomeRecommendAdapter;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.HomeRecommendModel;
import com.bralera.yyn.model.HomeSubRecommendModel;

import java.util.List;

public class HomeRecommendView extends RelativeLayout {

    /**
     * Assigned by the ButterKnife binding in initView; both view fields are package-visible so the
     * binding class can write them.
     */
    TextView mTitileTV;
    RecyclerView mRecommendRV;
    private HomeRecommendModel recommendModel;
    private List<HomeSubRecommendModel> recommendList;
    /**
     * Created on the first non-empty setData and reused afterwards, so later calls only swap its
     * models.
     */
    private HomeRecommendAdapter adapter;
    /**
     * Kept for SchemeRouter.openUrl inside the item click listener.
     */
    private Context context;

    /**
     * This is the only constructor, and it takes attributes, so the view comes from XML; it stays
     * GONE until setData gets a non-empty list.
     */
    public HomeRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        setVisibility(GONE);
    }

    /**
     * A null model, a null list or an empty list hides the whole view; otherwise the title and
     * list are refreshed and the click listener is set again on each call.
     */
    public void setData(HomeRecommendModel recommendModel) {
        if (recommendModel != null && recommendModel.getList() != null && recommendModel.getList().size() > 0) {
            setVisibility(VISIBLE);
            this.recommendModel = recommendModel;
            this.recommendList = this.recommendModel.getList();
            if (this.recommendList != null && this.recommendList.size() > 0) {
                mRecommendRV.setVisibility(VISIBLE);
                mTitileTV.setText(recommendModel.getTitle());

                if (adapter == null) {
                    adapter = new HomeRecommendAdapter();
                    mRecommendRV.setAdapter(adapter);
                }
                adapter.setModels(this.recommendList);
                // Must follow the adapter creation above, since setItemClickListener does nothing
                // while adapter is null.
                setItemClickListener();
            } else {
                mRecommendRV.setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void initView(Context context) {
        // With attachToRoot true the returned view is this layout itself, so the bind below fills
        // the fields declared in this class.
        View view = LayoutInflater.from(context).inflate(R.layout.home_recommend_view, this, true);
        ButterKnife.bind(view, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecommendRV.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        mRecommendRV.setNestedScrollingEnabled(false);
        mRecommendRV.setHasFixedSize(true);
        mRecommendRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 10 dp below and 20 dp on each side, scaled by the screen density;
                // at density 3.0 that is 30 px and 60 px, with the int cast dropping any fraction.
                outRect.bottom = (int) (10 * PhoneInfoManager.INSTANCE.getDensity());
                outRect.left = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
                outRect.right = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
            }
        });

    }

    /**
     * Replaces the adapter's click listener; a tap whose view tag is null or not a
     * HomeSubRecommendModel is ignored.
     */
    private void setItemClickListener() {
        if (adapter != null) {
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() instanceof HomeSubRecommendModel) {
                        HomeSubRecommendModel model = (HomeSubRecommendModel) view.getTag();
                        SchemeRouter.openUrl(context, model.getUrl());
                    }
                }
            });
        }
    }

}
