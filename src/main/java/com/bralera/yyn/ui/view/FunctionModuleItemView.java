/*
 * Renders one Article as a card: the constructors inflate a layout into this RelativeLayout and
 * bind its child views, then setData stores the item and bindArticle fills the title, image,
 * label, patch text and subtitle row according to the article's item type. setDataWithSubtitle
 * first records showDistance, which only the scenic branch reads; in that case
 * showLocationDistance shows the distance from the current location to the article's poi. The
 * subtitle icon width switches between two dimensions depending on whether it shows a location pin
 * or a play icon. Any T is accepted, but in this class only Article data is drawn and anything
 * else hides the view.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.utils.FormatUtils;

public class FunctionModuleItemView<T> extends RelativeLayout {
    /**
     * Keeps its last value across binds, so a later plain setData reuses whatever
     * setDataWithSubtitle stored here.
     */
    private boolean showDistance = false;
    protected Context context;
    protected T data;

    TextView mTitleTxt;
    AsyncImageView mImageImg;
    TextView mTravelPatchTxt;
    LinearLayout mSubtitleLlt;
    TextView mSubtitleTxt;
    AppCompatImageView mSubtitleImg;
    TextView mLableTxt;

    public FunctionModuleItemView(Context context) {
        this(context, null);
    }

    public FunctionModuleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so each instance inflates its layout and binds its views
     * exactly once.
     */
    public FunctionModuleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_function_module_item, this, true);
        // Binding must follow inflation because it looks up children of this view by id;
        // FunctionModuleItemView_ViewBinding fills the m* fields, and none of them may be used
        // before this line.
        ButterKnife.bind(this);
    }

    public void setTitleTextSize(int unit, float size) {
        mTitleTxt.setTextSize(unit, size);
    }

    /**
     * A null item is ignored, leaving the previously bound data and views unchanged.
     */
    public void setData(T data) {
        if (data == null) {
            return;
        }
        this.data = data;
        bindArticle();
    }

    /**
     * The flag must be stored before setData, because bindArticle reads it synchronously during
     * that call.
     */
    public void setDataWithSubtitle(T data, boolean showDistance) {
        this.showDistance = showDistance;
        setData(data);
    }

    /**
     * Common fields are set first and the switch then overrides visibility per type; for example a
     * bestspot article has its label made VISIBLE above and hidden again in its case, while an
     * unlisted type such as "news" keeps title and image but loses the label.
     */
    protected void bindArticle() {
        if (data != null && data instanceof Article) {
            Article article = (Article) data;
            mLableTxt.setText(article.getTag());
            mLableTxt.setBackgroundResource(R.drawable.home_news_item_flag_bg);
            mLableTxt.setVisibility(VISIBLE);

            mImageImg.setUrl(article.getPic());
            mTitleTxt.setText(article.getTitle());

            switch (article.getItemType()) {
                case "bestspot":
                    mTravelPatchTxt.setVisibility(GONE);
                    mLableTxt.setVisibility(GONE);
                    mImageImg.setUrl(article.getPic());
                    break;
                case "guides":
                    // INVISIBLE rather than GONE keeps the patch text's space in the layout when
                    // there is no content.
                    if (TextUtils.isEmpty(article.getContent()))
                        mTravelPatchTxt.setVisibility(INVISIBLE);
                    else{
                        mTravelPatchTxt.setVisibility(VISIBLE);
                        mTravelPatchTxt.setText(article.getContent());
                    }
                    break;
                case "scenic":
                    mTravelPatchTxt.setVisibility(GONE);
                    // When showDistance is false the whole subtitle row and both of its children
                    // are removed.
                    if (showDistance) {
                        showLocationDistance(article);
                    } else {
                        mSubtitleLlt.setVisibility(GONE);
                        mSubtitleTxt.setVisibility(GONE);
                        mSubtitleImg.setVisibility(GONE);
                    }
                    break;
                case "live":
                case "video":
                    // Live and video share a different label background; the audience text, when
                    // present, sits next to a play icon sized with px_20.
                    mLableTxt.setBackgroundResource(R.drawable.home_news_item_flag_video_live_bg);
                    mTravelPatchTxt.setVisibility(GONE);
                    if (TextUtils.isEmpty(article.getAudience())) {
                        mSubtitleLlt.setVisibility(INVISIBLE);
                        mSubtitleTxt.setVisibility(INVISIBLE);
                        mSubtitleImg.setVisibility(INVISIBLE);
                    } else {
                        mSubtitleLlt.setVisibility(VISIBLE);
                        mSubtitleTxt.setVisibility(VISIBLE);
                        mSubtitleImg.setVisibility(VISIBLE);

                        mSubtitleImg.setImageResource(R.drawable.ic_play_list);
                        setSubTilteImgWidth(false);
                        mSubtitleTxt.setText(article.getAudience());
                    }
                    break;
                case "travel_notes":
                case "district":
                    mTravelPatchTxt.setVisibility(GONE);
                    break;
                // Unlisted item types keep the title and image but hide the label made visible
                // above.
                default:
                    mLableTxt.setVisibility(GONE);
                    break;
            }
        } else {
            //没数据,展示空白
            setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示当前地点与美景的距离
     */
    private void showLocationDistance(Article article) {
        // The subtitle row starts INVISIBLE and becomes visible only when both a current location
        // and a two-element poi exist; either early return leaves the slot blank with its space
        // kept.
        mSubtitleLlt.setVisibility(INVISIBLE);
        mSubtitleTxt.setVisibility(INVISIBLE);
        mSubtitleImg.setVisibility(INVISIBLE);

        if (LocationManager.INSTANCE.getTencentLocation() == null) {
            return;
        }

        double curLatitude = LocationManager.INSTANCE.getTencentLocation().getLatitude();
        double curLongitude = LocationManager.INSTANCE.getTencentLocation().getLongitude();
        double[] poi = article.getPoi();
        if (poi == null || article.getPoi().length != 2) {
            return;
        }

        // poi is stored longitude first: for poi = {102.7, 25.0} the distance is computed from the
        // current position to latitude 25.0, longitude 102.7, and FormatUtils.distanceBetweenText
        // turns it into the subtitle text.
        double lat = poi[1];
        double lng = poi[0];
        mSubtitleLlt.setVisibility(VISIBLE);
        mSubtitleTxt.setVisibility(VISIBLE);
        mSubtitleImg.setVisibility(VISIBLE);

        mSubtitleImg.setImageResource(R.drawable.ic_list_position);
        setSubTilteImgWidth(true);
        mSubtitleTxt.setText(FormatUtils.distanceBetweenText(context, curLatitude, curLongitude, lat, lng));
    }

    /**
     * The existing layout params are changed and set back so the new width (px_18 for the location
     * pin, px_20 for the play icon) takes effect on the next layout pass.
     */
    private void setSubTilteImgWidth(boolean isLocation) {
        ViewGroup.LayoutParams layoutParams = mSubtitleImg.getLayoutParams();
        if (isLocation) {
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_18);
        } else {
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_20);
        }
        mSubtitleImg.setLayoutParams(layoutParams);
    }
}
