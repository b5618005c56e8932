/*
 * Drives a city picker list whose rows come in three kinds, chosen by each model's type: 0 is a
 * plain city row, 1 a current-city row and 2 a row that hosts a nested four-column grid of hot
 * cities. The hot-city list is supplied separately through setHotCities and is drawn inside the
 * type-2 row. Clicks from all three kinds, including those from the nested HotCityAdapter, end in
 * the one listener set by setOnCityClickListener, which may be null.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.CityInfoListener;
import com.bralera.yyn.R;
import com.bralera.yyn.model.CityInfoModel;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    /**
     * Flat list of rows; each entry's type picks its layout, and the sortIds of neighbouring
     * entries decide whether a divider shows.
     */
    private List<CityInfoModel> cities;
    /**
     * Read only when a type-2 row binds, and setting it does not refresh the list, so it must be
     * set before that row is bound or be followed by a refresh.
     */
    private List<CityInfoModel> hotCities;
    private CityInfoListener cityClickListener;
    private Context context;

    public CityAdapter(Context context, List<CityInfoModel> cities) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter rather than an exception.
        if (cities != null) {
            return cities.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type number goes unchanged to onCreateViewHolder, so the model types and the
        // branches there must agree.
        CityInfoModel model = cities.get(position);
        return model.getType();
    }

    public void setHotCities(List<CityInfoModel> hotCities) {
        this.hotCities = hotCities;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CityViewHolder viewHolder = null;
        // Each known type inflates its own layout without attaching it to the parent, because
        // RecyclerView attaches rows itself.
        if (viewType == 0) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_layout_normal,
                    viewGroup, false);
            viewHolder = new CityHolder(root);
        } else if (viewType == 1) {
            View root = LayoutInflater.from(context).inflate(R.layout.layout_current_city,
                    viewGroup, false);
            viewHolder = new CurrentCityHolder(root);
        } else if (viewType == 2) {
            View root = LayoutInflater.from(context).inflate(R.layout.layout_hot_view,
                    viewGroup, false);
            viewHolder = new HotCityHolder(root);
        } else {
            viewHolder = new CityHolder(null);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CityViewHolder viewHolder, final int position) {
        final CityInfoModel model = cities.get(position);
        if (model.getType() == 0) {
            final CityHolder holder = (CityHolder) viewHolder;
            holder.cityName.setText(model.getName());
            // A divider is drawn only when the next row has the same sortId; for sortIds A, A, B,
            // row 0 shows its divider and row 1 hides it because B differs.
            int index = position + 1;
            if (index < getItemCount()) {
                CityInfoModel next = cities.get(index);
                if (TextUtils.equals(model.getSortId(), next.getSortId())) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
            }
            // The last row has no next row, so the check above is skipped and the divider is
            // hidden here instead.
            if (position == getItemCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            }

            holder.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cityClickListener != null) {
                        // The row is looked up again at click time, using the position captured at
                        // bind.
                        cityClickListener.onCityInfoSelected(cities.get(position));
                    }
                }
            });
        } else if (model.getType() == 1) {
            CurrentCityHolder holder = (CurrentCityHolder) viewHolder;
            holder.currentCityText.setText(model.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityInfoSelected(model);
                    }
                }
            });
        } else if (model.getType() == 2) {
            // Without hot cities the row keeps whatever it showed before.
            if (hotCities != null) {
                HotCityAdapter hotCityAdapter = new HotCityAdapter(context,
                        hotCities);
                HotCityHolder holder = (HotCityHolder) viewHolder;
                // A fresh HotCityAdapter and grid layout manager are installed on every bind of
                // the hot row.
                holder.hotCityList.setLayoutManager(new GridLayoutManager(context, 4));
                // Holders are recycled, so the decoration is added only once per nested list;
                // adding it on every bind would stack the offsets.
                if (holder.hotCityList.getItemDecorationCount() == 0) {
                    holder.hotCityList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Every hot-city item gets 8dp of right spacing except the one whose
                            // adapter position equals spanCount - 1; with 4 spans that is position
                            // 3.
                            if (parent.getChildAdapterPosition(view) != ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() - 1) {
                                outRect.right = (int) DisplayUtil.dpToPixelsFloat(8.0F);
                            }
                        }
                    });
                }
                // Forwards nested selections to the outer listener, which is read at click time,
                // so a listener set later still applies.
                hotCityAdapter.setListener(new CityInfoListener() {
                    @Override
                    public void onCityInfoSelected(CityInfoModel infoModel) {
                        if (cityClickListener != null) {
                            cityClickListener.onCityInfoSelected(infoModel);
                        }
                    }
                });
                holder.hotCityList.setAdapter(hotCityAdapter);
            }
        }
    }

    public void setOnCityClickListener(CityInfoListener listener) {
        this.cityClickListener = listener;
    }

    /**
     * Common base so that onCreateViewHolder can return any of the holder kinds.
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        CityViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 0 rows; both views are looked up once here and reused across binds.
     */
    public class CityHolder extends CityViewHolder {
        TextView cityName;
        View divider;

        public CityHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_city);
            divider = itemView.findViewById(R.id.view_divder);
        }
    }

    private class CurrentCityHolder extends CityViewHolder {
        TextView currentCityText;

        public CurrentCityHolder(View itemView) {
            super(itemView);
            currentCityText = (TextView) itemView.findViewById(R.id.tv_current_city);
        }
    }

    private class HotCityHolder extends CityViewHolder {
        RecyclerView hotCityList;

        public HotCityHolder(View itemView) {
            super(itemView);
            hotCityList = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
