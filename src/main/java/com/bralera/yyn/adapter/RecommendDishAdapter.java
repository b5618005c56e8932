/*
 * Shows a list of Dishes, one per row, each with a name, a recommendation-count line and a
 * picture. onCreateViewHolder and onBindViewHolder forward to createDishViewHolder and
 * bindDishViewHolder. The adapter itself is the click listener for every row. Each bind stores the
 * row's position as a tag on the item view, and onClick reads it back, looks up the dish and
 * passes the view, dish and position to the ItemClickListener.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import app.listener.ItemClickListener;
import com.bralera.yyn.network.model.Dishes;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.DefaultColorPicker;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendDishAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<Dishes> dishes = new ArrayList<>();
    private ItemClickListener<Dishes> listener;

    private Context context;

    public RecommendDishAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDishViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindDishViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createDishViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the context passed to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.list_recommend_dish, parent, false);
        return new ViewHolder(view);
    }

    public void bindDishViewHolder(ViewHolder holder, int position) {
        Dishes dish = ListUtils.get(dishes, position);
        if (dish != null) {
            holder.name.setText(dish.getName());
            // The recommendation count fills the single argument of the food_item_recommend
            // string.
            holder.number.setText(context.getString(R.string.food_item_recommend, dish.getRecommendPeople()));

            holder.image.loadImageResource(dish.getPic(),DefaultColorPicker.nextColor());

            // One shared listener object serves every row, so no new listener is created per bind;
            // the position tag tells the rows apart.
            holder.itemView.setOnClickListener(this);
            // the position is read back in onClick
            holder.itemView.setTag(R.string.id_fpos, position);
        }
    }

    public void setOnItemClickListener(ItemClickListener<Dishes> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(dishes);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag is checked to be an Integer before unboxing, so a view whose tag is missing
            // or of another type is ignored. The stored position is the one from the last bind,
            // not a fresh adapter position.
            if (view.getTag(R.string.id_fpos) != null && view.getTag(R.string.id_fpos) instanceof Integer) {
                int position = (int) view.getTag(R.string.id_fpos);
                Dishes dish = ListUtils.get(dishes, position);
                if (dish != null) {
                    listener.onItemClick(view, dish, position);
                }
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_recommend_pic_aiv)
        AsyncImageView image;
        @BindView(R.id.list_recommend_dish_name_tv)
        TextView name;
        @BindView(R.id.list_recommend_number_tv)
        TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
