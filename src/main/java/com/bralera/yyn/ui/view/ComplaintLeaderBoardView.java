/*
 * Shows a title over a list of names, each row numbered by its position. setData copies the names
 * from either the hot list or the ranking into a new list, hands that list to the private adapter
 * and asks for a full rebind. The adapter reads nothing but that list, both for its row count and
 * for the text of each row.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.ComplaintAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled, numbered list of the complaint page: either the hot complaint types or the
 * satisfaction ranking, whichever list is given.
 */
public class ComplaintLeaderBoardView extends LinearLayout {

    private final TextView titleView;
    private final BoardAdapter adapter = new BoardAdapter();

    public ComplaintLeaderBoardView(Context context) {
        this(context, null);
    }

    public ComplaintLeaderBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // which is why findViewById can find the title and the list straight after.
        LayoutInflater.from(context).inflate(R.layout.view_complaint_leader_board, this, true);
        titleView = findViewById(R.id.view_complaint_leader_board_title);
        RecyclerView list = findViewById(R.id.view_complaint_leader_board_rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    /**
     * Shows the hot list when it is given, the ranking otherwise.
     */
    public void setData(String title, List<ComplaintAd.DataBean.HotBean> hot, List<ComplaintAd.DataBean.RankingBean> ranking) {
        titleView.setText(title);
        List<String> names = new ArrayList<>();
        // The hot list wins when both are given: with 3 hot items and 5 ranking items the board
        // shows 3 rows. When both are null the list stays empty and only the title shows.
        if (hot != null) {
            for (ComplaintAd.DataBean.HotBean bean : hot) {
                names.add(bean.getName());
            }
        } else if (ranking != null) {
            for (ComplaintAd.DataBean.RankingBean bean : ranking) {
                names.add(bean.getName());
            }
        }
        // The whole list is replaced with no diffing, so notifyDataSetChanged is needed to rebind
        // every row.
        adapter.names = names;
        adapter.notifyDataSetChanged();
    }

    private static class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<String> names = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaint_leader_board, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; each bind
            // looks up its text views through findViewById.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        /**
         * Numbers start at 1: position 0 is shown as "1", position 4 as "5".
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.item_complaint_leader_board_index)).setText(String.valueOf(position + 1));
            ((TextView) holder.itemView.findViewById(R.id.item_complaint_leader_board_name)).setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
