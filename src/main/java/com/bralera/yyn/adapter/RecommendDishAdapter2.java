/*
 * Binds recommended dishes into ranked rows with an image, name, whole-number price, recommender
 * count and a toggle button. The adapter itself listens to every row's button, and the bound
 * Dishes object travels as the button's tag. A click flips the dish's recommend flag, updates the
 * button's selected state and reports to the registered listener. The first three positions get
 * rank badges.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Dishes;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;

/**
 * 菜品推荐列表的适配器
 */
public class RecommendDishAdapter2 extends BaseListAdapter<Dishes> implements View.OnClickListener {
    /**
     * Badge drawables, indexed by list position 0 to 2.
     */
    private final int[] rankIcons = new int[]{R.drawable.ic_food_top_1, R.drawable.ic_food_top_2, R.drawable.ic_food_top_3};
    private Context context;

    public RecommendDishAdapter2(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    private OnRecommendClickListener listener;

    public void setOnRecommendClickListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A missing tag, or a tag that isn't a Dishes object, is ignored.
        if (v.getTag() == null || !(v.getTag() instanceof Dishes)) {
            return;
        }
        Dishes data = (Dishes) v.getTag();
        // Without a listener a click changes nothing, neither the flag nor the button state.
        if (listener != null) {
            data.setRecommend(!data.isRecommend());
            v.setSelected(data.isRecommend());
            listener.onRecommentClick(v, data);
        }
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, Dishes data, int position, int viewType) {
        if (data != null) {
            final AsyncImageView imgAiv = holder.getView(R.id.list_rcm_img_aiv, AsyncImageView.class);
            final ImageView topIv = holder.getView(R.id.list_rcm_top_iv, ImageView.class);
            final TextView peopleTv = holder.getView(R.id.list_rcm_people_tv, TextView.class);
            final TextView nameTv = holder.getView(R.id.list_rcm_name_tv, TextView.class);
            final TextView btnTv = holder.getView(R.id.list_rcm_btn_tv, TextView.class);
            final TextView priceTv = holder.getView(R.id.list_rcm_price_tv, TextView.class);

            btnTv.setTag(data);
            btnTv.setOnClickListener(this);

            nameTv.setText(data.getName());
            imgAiv.loadImageResource(data.getPic(), DefaultBgColors.nextColor());
            // Casting the price to int truncates it, so 12.9 shows as 12.
            priceTv.setText(context.getString(R.string.food_recommend_prcie, (int) data.getPrice()));
            peopleTv.setText(context.getString(R.string.food_detail_recommend_num, data.getRecommendPeople()));

            // The bounds check keeps lookups inside the three-element array. Position 1 shows
            // ic_food_top_2, and position 3 or later hides the badge.
            if (position >= 0 && position < 3) {
                topIv.setVisibility(View.VISIBLE);
                topIv.setImageResource(rankIcons[position]);
            } else {
                topIv.setVisibility(View.GONE);
            }
            // Selection is restored from the model on each bind. onClick writes the toggle into
            // the Dishes object, so the state survives recycling.
            btnTv.setSelected(data.isRecommend());
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_food_recommend_item;
    }

    public interface OnRecommendClickListener {
        void onRecommentClick(View view, Dishes item);
    }
}
