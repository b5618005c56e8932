/*
 * Backs a ViewPager where each page shows up to three travel lines from one TravelFunnyModel, in
 * top, left and right slots. instantiateItem inflates a fresh page, adds it to the container and
 * binds it, and destroyItem removes it, so no page view is reused. Because getItemPosition always
 * answers POSITION_NONE, each notifyDataSetChanged from setData makes the pager drop and rebuild
 * its pages. Clicks come back to the adapter, which hands the slot's TravelLine and the current
 * source string to the listener.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import app.listener.TravelLineListener;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelFunnyModel;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelRecommendAdapter extends PagerAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Created once from the constructor's context and used for every page.
     */
    private LayoutInflater inflater;
    private ArrayList<TravelFunnyModel> funnyModels = new ArrayList<>();
    private TravelLineListener clickListener;
    /**
     * Passed with every click. setSource changes it for later clicks, including on pages already
     * built, since onClick reads the field at tap time.
     */
    private String source = "";

    public TravelRecommendAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setClickListener(TravelLineListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return ListUtils.size(funnyModels);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.list_travel_recomend_item, container, false);
        container.addView(view);
        bindPage(new TravelRecommendAdapter.ViewHolder(view), position);
        // The page view doubles as the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Telling the pager that no position is kept forces every page to be recreated on a data
        // change. This costs inflating each visible page again but keeps the pages in step with
        // funnyModels.
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null && v.getTag() != null && v.getTag() instanceof TravelLine) {
            clickListener.onLineSelected((TravelLine) v.getTag(), source);
        }
    }

    public void setData(List<TravelFunnyModel> models) {
        funnyModels.clear();
        // Contents are copied, so the caller's list can change later without affecting the pages,
        // and an empty input leaves zero pages.
        if (ListUtils.size(models) > 0) {
            funnyModels.addAll(models);
        }
        notifyDataSetChanged();
    }

    public void setSource(String source) {
        this.source = source;
    }

    private void bindPage(TravelRecommendAdapter.ViewHolder holder, int position) {
        TravelFunnyModel model = ListUtils.get(funnyModels, position);
        // A missing or invalid model leaves the freshly inflated page unbound, with no tags or
        // click listeners, so taps on it do nothing.
        if (null == model || !model.isValid()) {
            return;
        }
        // top 显示第一个
        TravelLine topLine = ListUtils.get(model.getList(), 0);
        // With fewer than three lines, the missing slots keep the layout's defaults and get no
        // listener: for a list of two, only top and left respond to taps.
        if (null != topLine) {
            holder.mTopImageView.loadImageWithColor(topLine.getCover_img(), DefaultBgColors.nextColor());
            holder.mTopNameIv.setText(topLine.getName());
            holder.mTopCountIv.setText(context.getString(R.string.travel_rank_people, topLine.getSign_num()));
            holder.mTopPriceIv.setText(SpannableTextUtils.redPriceSpan(context.getString(R.string.travel_price, topLine.getBase_price_yuan())));
            // The tag is what onClick reads back, so a slot's click reports the line bound to that
            // slot.
            holder.mTopView.setTag(topLine);
            holder.mTopView.setOnClickListener(this);
        }
        // left 显示第二个
        TravelLine leftLine = ListUtils.get(model.getList(), 1);
        if (null != leftLine) {
            holder.mLeftImageView.loadImageWithColor(leftLine.getCover_img(), DefaultBgColors.nextColor());
            holder.mLeftNameIv.setText(leftLine.getName());
            holder.mLeftCountIv.setText(context.getString(R.string.travel_rank_people, leftLine.getSign_num()));
            holder.mLeftPriceIv.setText(SpannableTextUtils.redPriceSpan(context.getString(R.string.travel_price, leftLine.getBase_price_yuan())));
            holder.mLeftView.setTag(leftLine);
            holder.mLeftView.setOnClickListener(this);
        }
        // right 显示第三个
        TravelLine rightLine = ListUtils.get(model.getList(), 2);
        if (null != rightLine) {
            holder.mRightImageView.loadImageWithColor(rightLine.getCover_img(), DefaultBgColors.nextColor());
            holder.mRightNameIv.setText(rightLine.getName());
            holder.mRightCountIv.setText(context.getString(R.string.travel_rank_people, rightLine.getSign_num()));
            holder.mRightPriceIv.setText(SpannableTextUtils.redPriceSpan(context.getString(R.string.travel_price, rightLine.getBase_price_yuan())));
            holder.mRightView.setTag(rightLine);
            holder.mRightView.setOnClickListener(this);
        }
    }

    public static class ViewHolder {
        View mTopView;
        AsyncImageView mTopImageView;
        TextView mTopNameIv;
        TextView mTopCountIv;
        TextView mTopPriceIv;
        View mLeftView;
        AsyncImageView mLeftImageView;
        TextView mLeftNameIv;
        TextView mLeftCountIv;
        TextView mLeftPriceIv;
        View mRightView;
        AsyncImageView mRightImageView;
        TextView mRightNameIv;
        TextView mRightCountIv;
        TextView mRightPriceIv;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
