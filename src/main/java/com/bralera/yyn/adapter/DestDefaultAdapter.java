/*
 * Feeds a ViewPager an endless carousel of destination banners. Once setDests supplies a non-empty
 * list, getCount reports Integer.MAX_VALUE and each pager position is wrapped into the list with
 * position % count. instantiateItem inflates a page, binds it through DefaultViewHolder and
 * records it in views under the raw pager position, where getViewAt can find it until destroyItem
 * empties that slot. Tapping a page opens the destination detail screen for the city id of its
 * entry.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

import debug.log.ErrorLogger;

public class DestDefaultAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * count mirrors the size of this list and is set together with it in setDests; every wrap and
     * the page count read count rather than the list.
     */
    private ArrayList<Dest> dests;
    private int count;
    private SparseArray<View> views = new SparseArray<>();

    public DestDefaultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Maps a raw pager position to a list entry, e.g. with 5 dests position 12 gives entry 12 % 5
     * = 2. It returns null when count is 0 or when the lookup throws, which is logged.
     */
    public Dest getDestAt(int position) {
        try {
            if (count > 0) {
                int newPosition = position % count;
                return ListUtils.get(dests, newPosition);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return null;
    }

    public View getViewAt(int position) {
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        ErrorLogger.debug("DestDefaultAdapter destroyItem position: " + position, new Object[0]);
        // The slot is set to null instead of removed, so getViewAt returns null for a page the
        // pager has dropped.
        views.put(position, null);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // No entries means no pages; any non-empty list gives Integer.MAX_VALUE pages so swiping
        // never reaches an end.
        return count > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ErrorLogger.debug("DestDefaultAdapter instantiateItem position: " + position, new Object[0]);
        View view = inflater.inflate(R.layout.list_dest_default_item, container, false);
        container.addView(view);

        // The pager is endless, so wrap the position into the data range
        int newPosition = count > 0 ? position % count : position;
        bindHolder(new DefaultViewHolder(view), newPosition);
        // Keyed by the raw pager position, the same key destroyItem clears and getViewAt reads,
        // not by the wrapped index.
        views.put(position, view);

        return view;
    }

    public void setDests(ArrayList<Dest> dests) {
        this.dests = dests;
        this.count = ListUtils.size(dests);
        // notifyDataSetChanged lets the pager pick up the new count, e.g. switching from 0 to
        // Integer.MAX_VALUE pages.
        notifyDataSetChanged();
    }

    private void bindHolder(DefaultViewHolder holder, int position) {
        // position is already wrapped by instantiateItem.
        final Dest dest = ListUtils.get(dests, position);
        if (dest != null) {
            holder.mImageView.loadImageResource(dest.getBannerOrigin(), 0);
            holder.mNameIv.setText(dest.getAbbr());
            holder.mPinyiIv.setText(dest.getEname());
        }

        // The listener is set even for a null entry, but the null check inside makes that tap do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dest != null) {
                    DestnationDetailActivity.startIntent(context, "city", dest.getCityId());
                }
            }
        });
    }

    /**
     * The three view fields are filled by ButterKnife.bind through the matching generated binding
     * class.
     */
    public static class DefaultViewHolder {
        private View itemView;
        AsyncImageView mImageView;
        TextView mNameIv;
        TextView mPinyiIv;

        public DefaultViewHolder(View view) {
            this.itemView = view;
            ButterKnife.bind(this, itemView);
        }
    }
}
