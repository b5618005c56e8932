/*
 * Shows a comment section with at most the first two comments of a list, each as an inflated
 * list_cmt_item row driven by a ViewHodler, or an empty-state panel when there are none. setData
 * switches the title, list, check-all text, divider and empty view. It enables the title and its
 * arrow only when more than two comments exist, then calls showComments to rebuild rows and
 * holders from scratch. The FoodCommentListener is stored here and copied into each holder, both
 * into existing rows when it is set and into new rows when they are built, so title taps and row
 * taps reach the same listener.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.RestComment;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DefaultColorPicker;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FoodCommentView extends LinearLayout {

    /**
     * Kept for inflating rows and for the holders' string lookups.
     */
    private Context context;

    /**
     * One holder per built row, cleared and refilled by each showComments call.
     */
    private List<ViewHodler> holders = new ArrayList<>();
    /**
     * Holds at most two entries; null comments among them get no row or holder.
     */
    private List<RestComment> comments = new ArrayList<>();
    private FoodCommentListener listener;

    @BindView(R.id.view_food_comment_title_tv)
    protected TextView mTitleTv;

    @BindView(R.id.food_comment_bottom_line)
    protected View mBottomLine;

    @BindView(R.id.view_food_comment_list_lly)
    protected LinearLayout mCommentsListView;

    @BindView(R.id.view_food_comment_check_all)
    protected TextView mCheckAllTv;

    @BindView(R.id.view_food_comment_empty_container_lly)
    protected LinearLayout mEmptyView;

    public FoodCommentView(Context context) {
        super(context);
        init(context, null);
    }

    public FoodCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FoodCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_food_comment, this, true);
        setOrientation(VERTICAL);

        ButterKnife.bind(this);
    }

    public void setOnFoodCommentListener(FoodCommentListener listener) {
        this.listener = listener;

        // The listener, null included, is pushed to the existing holders so rows match the
        // title.
        if (holders != null && holders.size() > 0) {
            for (ViewHodler viewHodler : holders) {
                if (viewHodler != null) {
                    viewHodler.setListener(this.listener);
                }
            }
        }
    }

    public void setData(List<RestComment> comments) {
        // The view becomes visible even for empty input, which then shows the empty state.
        setVisibility(VISIBLE);
        if (comments != null && comments.size() > 0) {
            mTitleTv.setVisibility(View.VISIBLE);
            mCommentsListView.setVisibility(View.VISIBLE);
            mCheckAllTv.setVisibility(View.VISIBLE);
            mBottomLine.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // The title is tappable and gets an arrow only when there are more comments than the
            // two shown: 3 comments give an enabled title with an arrow, 2 give neither.
            mTitleTv.setEnabled(comments.size() > 2);
            mTitleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, comments.size() > 2 ? R.drawable.ic_right_arrow : 0, 0);
            showComments(comments);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
            mCommentsListView.setVisibility(View.GONE);
            mCheckAllTv.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
            mTitleTv.setEnabled(false);
            mTitleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void showComments(List<RestComment> comments) {
        if (comments == null || comments.size() <= 0) {
            return;
        }

        this.comments.clear();
        // Takes the first min(size, 2) comments; for example, 5 comments build 2 rows and 1 builds
        // 1.
        int length = Math.min(comments.size(), 2);
        this.comments.addAll(comments.subList(0, length));
        holders.clear();

        // Old rows are removed before rebuilding, so repeated setData calls replace rows instead
        // of stacking them.
        mCommentsListView.removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (RestComment comment : this.comments) {
            if (comment != null) {
                // Inflated with the list as parent for layout-param resolution but not attached;
                // it is added below with match-parent width.
                View view = LayoutInflater.from(context).inflate(R.layout.list_cmt_item, mCommentsListView, false);
                ViewHodler hodler = new ViewHodler(context, view);
                // The listener is set before binding; a later setOnFoodCommentListener updates
                // these holders too.
                hodler.setListener(this.listener);
                hodler.bind(comment);
                holders.add(hodler);

                mCommentsListView.addView(view, params);
            }
        }
    }

    @OnClick(R.id.view_food_comment_title_tv)
    public void onTitleClick() {
        if (listener != null) {
            listener.onCommentTitleClick();
        }
    }

    public interface FoodCommentListener {
        void onCommentItemClick(RestComment comment);

        void onCommentTitleClick();
    }

    /**
     * Holds one row's views plus the comment it shows, so a row click can report that exact
     * comment.
     */
    static class ViewHodler {

        private RestComment comment;
        private Context context;
        private FoodCommentListener listener;

        @BindView(R.id.list_cmt_username_tv)
        TextView userName;

        @BindView(R.id.list_cmt_content_tv)
        TextView content;

        @BindView(R.id.list_cmt_top_time_tv)
        TextView time;

        @BindView(R.id.list_cmt_img1_aiv)
        AsyncImageView image1;

        @BindView(R.id.list_cmt_img2_aiv)
        AsyncImageView image2;

        @BindView(R.id.list_cmt_img3_aiv)
        AsyncImageView image3;

        @BindView(R.id.food_cmt_image_total_tv)
        TextView imageTotal;

        ViewHodler(Context context, View rootView) {
            this.context = context;
            ButterKnife.bind(this, rootView);
        }

        public void bind(RestComment comment) {
            if (comment == null) {
                return;
            }
            this.comment = comment;
            userName.setText(context.getString(R.string.food_cmt_nick, comment.getNick()));
            content.setText(comment.getContent());
            time.setText(StringUtils.convertDateFormat(comment.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
            // When photos exist, slot i shows URL i. A slot with an empty or null URL becomes
            // INVISIBLE and keeps its space: with 2 URLs, image1 and image2 show and image3 is
            // blank.
            if (comment.getPhoto_urls().size() > 0) {
                loadImage(image1, getPhotoUrl(comment.getPhoto_urls(), 0));
                loadImage(image2, getPhotoUrl(comment.getPhoto_urls(), 1));
                loadImage(image3, getPhotoUrl(comment.getPhoto_urls(), 2));
                // The count label appears only at 3 or more photos; 5 photos give three thumbnails
                // and the text "5".
                imageTotal.setVisibility(comment.getPhoto_urls().size() >= 3 ? View.VISIBLE : View.GONE);
                imageTotal.setText(String.format(Locale.ENGLISH, "%d", comment.getPhoto_urls().size()));
            } else {
                // With no photos every slot is GONE rather than INVISIBLE, so the row collapses
                // the image area.
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                imageTotal.setVisibility(View.GONE);
            }
        }

        private void loadImage(AsyncImageView imageView, String url) {
            if (imageView == null) {
                return;
            }
            // The load call is made even for an empty URL, with a placeholder colour from
            // DefaultColorPicker; the visibility line below does the hiding.
            imageView.loadImageWithColor(url, DefaultColorPicker.nextColor());
            imageView.setVisibility(TextUtils.isEmpty(url) ? View.INVISIBLE : View.VISIBLE);
        }

        private String getPhotoUrl(ArrayList<String> urls, int index) {
            return CommonUtils2.getElementByPosition(urls, index);
        }

        public void setListener(FoodCommentListener listener) {
            this.listener = listener;
        }

        @OnClick(R.id.list_cmt_root_alv)
        public void onClick(View view) {
            // A click does nothing until both a listener and a bound comment exist.
            if (this.listener != null && this.comment != null) {
                this.listener.onCommentItemClick(this.comment);
            }
        }
    }
}
