/*
 * Binds recommended dish rows and lets the user toggle a recommend button on each row. The adapter
 * is the click handler for every button. The bound Dishes is stored as the button's tag, so
 * onClick finds the item without a position. Clicks take effect only after a listener is set with
 * setOnItemClickListener.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Dishes;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.DefaultColorPicker;

public class RecommendAdapter extends BaseItemAdapter<Dishes> implements View.OnClickListener {

    private Context context;
    /**
     * Badge icons for the first three positions, indexed by position 0 to 2.
     */
    private final int[] topRankIcons = {
            R.drawable.ic_food_top_1, R.drawable.ic_food_top_2, R.drawable.ic_food_top_3
    };

    private OnRecommendClickListener listener;

    public interface OnRecommendClickListener {
        void onRecommentClick(View view, Dishes dishes);
    }

    public RecommendAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    public void setOnItemClickListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.list_food_recommend_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, Dishes dishes, int position, int viewType) {
        if (dishes == null) {
            return;
        }

        AsyncImageView imgView = holder.findView(R.id.list_rcm_img_aiv, AsyncImageView.class);
        ImageView topTagView = holder.findView(R.id.list_rcm_top_iv, ImageView.class);
        TextView recommendView = holder.findView(R.id.list_rcm_people_tv, TextView.class);
        TextView nameView = holder.findView(R.id.list_rcm_name_tv, TextView.class);
        TextView btnView = holder.findView(R.id.list_rcm_btn_tv, TextView.class);
        TextView priceView = holder.findView(R.id.list_rcm_price_tv, TextView.class);

        // The tag is replaced on each bind, so a recycled button points at the dish now shown.
        btnView.setTag(dishes);
        btnView.setOnClickListener(this);

        nameView.setText(dishes.getName());
        imgView.setUrl4(dishes.getPic(), DefaultColorPicker.nextColor());
        // The price is truncated to an int by the cast, so 12.9 shows as 12.
        priceView.setText(context.getString(R.string.food_recommend_prcie, (int) dishes.getPrice()));
        recommendView.setText(context.getString(R.string.food_detail_recommend_num, dishes.getRecommendPeople()));

        // Positions 0 to 2 get a rank badge. Later rows hide it, so a recycled row drops an old
        // badge.
        if (position >= 0 && position < 3) {
            topTagView.setVisibility(View.VISIBLE);
            topTagView.setImageResource(topRankIcons[position]);
        } else {
            topTagView.setVisibility(View.GONE);
        }

        // The button's selected state mirrors the dish's recommend flag.
        btnView.setSelected(dishes.isRecommend());
    }

    @Override
    public void onClick(View v) {
        // The tag check skips views that carry no Dishes.
        if (v.getTag() != null && v.getTag() instanceof Dishes) {
            Dishes dishes = (Dishes) v.getTag();
            // Without a listener the click is ignored and the flag is left unchanged.
            if (listener != null) {
                // The model flag is flipped first and the button's selected state follows it. The
                // listener then receives the updated dish.
                dishes.setRecommend(!dishes.isRecommend());
                v.setSelected(dishes.isRecommend());
                listener.onRecommentClick(v, dishes);
            }
        }
    }
}
