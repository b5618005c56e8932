/*
 * Feeds a plain list view with carrier rows, each showing a name, a group letter header and, when
 * a passenger card key is set, that carrier's matching passenger card entry. updateData replaces
 * the rows and the key together. getView reuses row views through a holder kept in the view tag.
 * It decides whether the header shows by comparing each row's first letter with the row before it.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelCarrier;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelCarrierListAdapter extends BaseAdapter {
    private String passengerCardKey = "";
    private Context context;
    private List<TravelCarrier> carriers = new ArrayList<>();

    public TravelCarrierListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The rows are copied into the adapter's own list, so a null or empty input leaves zero rows
     * and later edits to the caller's list don't show here.
     */
    public void updateData(String passengerCardKey, List<TravelCarrier> carriers) {
        this.carriers.clear();
        this.passengerCardKey = passengerCardKey;
        if (null != carriers && carriers.size() > 0) {
            this.carriers.addAll(carriers);
        }
    }

    @Override
    public int getCount() {
        return ListUtils.size(carriers);
    }

    @Override
    public TravelCarrier getItem(int i) {
        return ListUtils.get(carriers, i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TravelCarrierListAdapter.ViewHolder holder;
        // A new row view gets a holder stored as its tag, and a recycled view hands back that same
        // holder, so the lookup by id runs once per view.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_select_travel_card_item, viewGroup, false);
            holder = new TravelCarrierListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TravelCarrierListAdapter.ViewHolder) convertView.getTag();
        }

        TravelCarrier carrier = ListUtils.get(carriers, i);
        if (null != carrier) {
            holder.name.setText(carrier.getCard_name());
            holder.group.setText(carrier.getFirst_letter());
            // Reused views keep their old text, so the number is cleared when the key is empty or
            // the carrier's card map lacks that key.
            if (TextUtils.isEmpty(passengerCardKey) || !carrier.getPassenger_card_list().containsKey(passengerCardKey)) {
                holder.number.setText("");
            } else {
                String passengerCardName = carrier.getPassenger_card_list().get(passengerCardKey);
                holder.number.setText(passengerCardName);
            }
            // Headers group adjacent rows only: first letters A, A, B show the header on rows 0
            // and 2 and hide it on row 1, so rows sharing a letter must sit next to each other to
            // share one header. Both visibility branches are set because a recycled view may carry
            // either state.
            TravelCarrier preCarrier = ListUtils.get(carriers, i - 1);
            if (null != preCarrier && preCarrier.getFirst_letter().equals(carrier.getFirst_letter())) {
                holder.group.setVisibility(View.GONE);
            } else {
                holder.group.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView group;
        TextView name;
        TextView number;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
