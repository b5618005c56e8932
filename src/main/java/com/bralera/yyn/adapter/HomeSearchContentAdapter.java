/*
 * Fills the search result list of HomeSearchActivity, turning each HomeSearchDocModel into a row.
 * The row's name is prefixed by tag icons, and its second line combines type and city. The icons
 * are ImageSpans laid over two-space placeholders at the start of the text, drawn by a span that
 * holds its drawable only weakly. A row tap asks the activity to forward the doc's scheme and
 * records an analytics event with the one-based position.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.HomeSearchDocModel;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Properties;

/**
 * 首页主搜索框结果列表适配器
 */
public class HomeSearchContentAdapter extends RecyclerView.Adapter<HomeSearchContentAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used to build the icon spans and format
     * strings.
     */
    Context context;
    List<HomeSearchDocModel> docs;
    /**
     * Receives row taps; when it is null, taps do nothing.
     */
    HomeSearchActivity activity;

    public HomeSearchContentAdapter(HomeSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_search_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeSearchDocModel doc = ListUtils.get(docs, position);
        if (doc != null) {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            // Two spaces are reserved per tag before the name, so tag i owns characters 2i and
            // 2i+1.
            for (int i = 0; i < doc.getTags().size(); i++) {
                spannableStringBuilder.append("  ");
            }
            spannableStringBuilder.append(doc.getName());
            for (int i = 0; i < doc.getTags().size(); i++) {
                int tag = doc.getTags().get(i);
                int resId = 0;
                // Only tag values 2 and 1 map to icons; any other value leaves its two spaces
                // blank.
                switch (tag) {
                    case 2:
                        resId = R.drawable.ic_hot;
                        break;
                    case 1:
                        resId = R.drawable.ic_near;
                        break;
                }
                if (resId == 0) {
                    continue;
                }
                WeakDrawableImageSpan imageSpan = new WeakDrawableImageSpan(context, resId);
                // The span covers the first of the tag's two spaces and leaves the second as a
                // gap. For example, tags [2, 1] give four spaces plus the name, with the hot icon
                // at index 0 and the near icon at index 2.
                spannableStringBuilder.setSpan(imageSpan, i * 2, i * 2 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.mContentName.setText(spannableStringBuilder);

            // With a city and no type_cn, only the city is shown. With both, live docs whose
            // extra_int is 1 or 3 use a formatted string resource, and all others show
            // "type_cn/city". Without a city, only type_cn is shown.
            if (!FormatUtils.isEmpty(doc.getCity())) {
                if (FormatUtils.isEmpty(doc.getType_cn())) {
                    holder.mContentType.setText(doc.getCity());
                } else {
                    String type = doc.getType();
                    int extraInt = doc.getExtra_int();
                    if ("live".equals(type) && (extraInt == 1 || extraInt == 3)) {
                        if (extraInt == 1) {
                            holder.mContentType.setText(context.getString(R.string.search_live_slow, doc.getCity()));
                        } else {
                            holder.mContentType.setText(context.getString(R.string.search_live_theme, doc.getCity()));
                        }
                    } else {
                        holder.mContentType.setText(doc.getType_cn() + "/" + doc.getCity());
                    }
                }
            } else {
                holder.mContentType.setText(doc.getType_cn());
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.forward(doc.getScheme());

                        Properties s = new Properties();
                        s.put("type_cn", doc.getType_cn());
                        s.put("title", doc.getName());
                        // position is the bind-time value captured by this listener, recorded
                        // one-based.
                        s.put("position", position + 1);
                        AnalyticsManager.trackEvent("yyn_search_result_item_click_count", s);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(docs);
    }

    public void setData(List<HomeSearchDocModel> docs) {
        this.docs = docs;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mContentName;

        TextView mContentType;

        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * An ImageSpan that caches its drawable through a WeakReference and draws it centred
     * vertically in the line box.
     */
    private static class WeakDrawableImageSpan extends ImageSpan {

        private WeakReference<Drawable> cachedDrawable;

        private Drawable loadDrawable() {
            // If the reference was never set or has been cleared, getDrawable() is called and its
            // result cached again.
            Drawable drawable = cachedDrawable != null ? cachedDrawable.get() : null;
            if (drawable == null) {
                drawable = getDrawable();
                cachedDrawable = new WeakReference<>(drawable);
            }
            return drawable;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = loadDrawable();
            canvas.save();
            // The offset centres the drawable between top and bottom. For example, a 60 px line
            // box and a 40 px drawable give (60 - 40) / 2 = 10.
            int transY = ((bottom - top) - b.getBounds().height()) / 2;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        private WeakDrawableImageSpan(@NonNull Context context, int resourceId) {
            super(context, resourceId);
        }
    }
}
