/*
 * Shows a list of PlayBack entries two per row in a RecyclerView: row n displays entries 2n and
 * 2n+1. The owning activity supplies the data through setPlayBacks, which swaps the list reference
 * and triggers a full rebind. onCreateViewHolder inflates one row layout. onBindViewHolder fills
 * the left cell from the even index and the right cell from the odd one, and hides the right cell
 * when no entry comes back. Clicking a cell opens SmallVideoDetailActivity with that entry's id; a
 * click on the right cell also sends a tracking event first.
 */
package com.bralera.yyn.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.PlayBack;
import com.bralera.yyn.manager.StatHelper;
import com.bralera.yyn.ui.LiveVideoListActivity;
import com.bralera.yyn.ui.live.SmallVideoDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Properties;

public class LiveVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the context for starting the detail activity from the click listeners.
     */
    private LiveVideoListActivity activity;
    /**
     * Holds the caller's list itself, not a copy. Changes the caller makes to it later appear on
     * screen only after a notify call.
     */
    private ArrayList<PlayBack> playBacks;

    public LiveVideoListAdapter(LiveVideoListActivity activity) {
        this.activity= activity;
    }

    /**
     * A null argument is ignored: the current list and the display stay as they were, and no
     * notification is sent.
     */
    public void setPlayBacks(ArrayList<PlayBack> playBacks) {
        if (playBacks != null) {
            this.playBacks= playBacks;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;

        // Row position maps to a pair of entries: row 0 shows entries 0 and 1, and row 3 shows
        // entries 6 and 7.
        final PlayBack playBack = ListUtils.get(playBacks, position*2);
        if (playBack != null) {
            viewHolder.mCoverImageView1.setUrl(playBack.getCover_url());
            String date = playBack.getDate();
            // INVISIBLE rather than GONE, so the hidden date view still takes up its space in the
            // cell.
            if (CommonUtils2.isNullOrEmpty(date)) {
                viewHolder.mDateTextView1.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.mDateTextView1.setVisibility(View.VISIBLE);
                viewHolder.mDateTextView1.setText(date);
            }


            viewHolder.mTitleTextView1.setText(playBack.getTitle());
            viewHolder.mPvTextView1.setText(playBack.getAudience());
            viewHolder.mUpTextView1.setText(playBack.getLike());

            // The listener captures the final playBack, so a click opens the entry bound at that
            // moment. A new listener is set on every bind, replacing the one left over from the
            // recycled row.
            viewHolder.mItemView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmallVideoDetailActivity.startIntent(activity, playBack.getId(), true);
                }
            });
        }

        // The odd index of the pair. For a list of 5 entries, row 2 asks for index 5, and the
        // branch below shows the right cell only when an entry comes back.
        final PlayBack nextPlayBack = ListUtils.get(playBacks, position*2+1);

        // Both right-cell views are reset to hidden on every bind because holders are recycled.
        // Without this, a row that last showed two entries would keep its old right cell visible;
        // the branch below makes them visible again only when there is data.
        viewHolder.mItemView2.setVisibility(View.INVISIBLE);
        viewHolder.mDateTextView2.setVisibility(View.INVISIBLE);

        if (nextPlayBack != null) {
            viewHolder.mItemView2.setVisibility(View.VISIBLE);

            viewHolder.mCoverImageView2.setUrl(nextPlayBack.getCover_url());
            String date = nextPlayBack.getDate();

            if (!CommonUtils2.isNullOrEmpty(date)) {
                viewHolder.mDateTextView2.setVisibility(View.VISIBLE);
                viewHolder.mDateTextView2.setText(date);
            }

            viewHolder.mTitleTextView2.setText(nextPlayBack.getTitle());
            viewHolder.mPvTextView2.setText(nextPlayBack.getAudience());
            viewHolder.mUpTextView2.setText(nextPlayBack.getLike());



            viewHolder.mItemView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event properties are the entry's title and a fixed type label, and they
                    // are sent before the detail screen opens.
                    Properties properties= new Properties();
                    properties.put("title", nextPlayBack.getTitle());
                    properties.put("type", "更多每日云南");
                    StatHelper.trackEventWithProps("yyn_video_playback_item_click", properties);

                    SmallVideoDetailActivity.startIntent(activity, nextPlayBack.getId(), true);
                }
            });
        }
    }

    /**
     * Rounds half the size up so an odd last entry gets a row of its own: 5 entries give (5+1)/2 =
     * 3 rows, 4 give 2, and a size of 0 gives 0.
     */
    @Override
    public int getItemCount() {
        // two play backs per row
        return (ListUtils.size(playBacks)+1)/2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_live_video_item1) LinearLayout mItemView1;
        @BindView(R.id.item_live_video_cover_iv1) AsyncImageView mCoverImageView1;
        @BindView(R.id.item_live_video_date_txt1) TextView mDateTextView1;
        @BindView(R.id.item_live_video_title_txt1) TextView mTitleTextView1;
        @BindView(R.id.item_live_video_pv_icon1) AppCompatImageView mPvImageView1;
        @BindView(R.id.item_live_video_pv_txt1) TextView mPvTextView1;
        @BindView(R.id.item_live_video_up_icon1) AppCompatImageView mUpImageView1;
        @BindView(R.id.item_live_video_up_txt1) TextView mUpTextView1;

        @BindView(R.id.item_live_video_item2) LinearLayout mItemView2;
        @BindView(R.id.item_live_video_cover_iv2) AsyncImageView mCoverImageView2;
        @BindView(R.id.item_live_video_date_txt2) TextView mDateTextView2;
        @BindView(R.id.item_live_video_title_txt2) TextView mTitleTextView2;
        @BindView(R.id.item_live_video_pv_icon2) AppCompatImageView mPvImageView2;
        @BindView(R.id.item_live_video_pv_txt2) TextView mPvTextView2;
        @BindView(R.id.item_live_video_up_icon2) AppCompatImageView mUpImageView2;
        @BindView(R.id.item_live_video_up_txt2) TextView mUpTextView2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
