/*
 * Binds comment list rows: each row shows the author nick, a reformatted date, the text held to
 * six lines with a fold toggle, and up to nine photos in a three-row grid. convert builds a fresh
 * CommentViewHolder for every bind. That holder looks up the views, fills them from the
 * RestComment and registers itself as the fold view's click handler. The expanded state lives on
 * the RestComment through isExpand and setExpand, so a row rebound to the same comment restores
 * it. After the text is set, a posted check waits for layout to decide whether the fold toggle is
 * needed at all.
 */
package com.bralera.yyn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.RestComment;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DefaultColorPicker;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

/**
 * Item storage and view holder creation come from BaseItemAdapter; this class supplies only the
 * row layout and the per-row binding.
 */
public class CommentAdapter extends BaseItemAdapter<RestComment> {

    private Context context;

    private OnCommentClickListener listener;

    public interface OnCommentClickListener {

    }

    public CommentAdapter(RecyclerView recyclerView) {
        super(recyclerView);

        // The RecyclerView's context is kept for resource string lookups, and each holder receives
        // it.
        context = recyclerView.getContext();
    }

    public void setOnItemClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.list_comment_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, RestComment restComment, int position, int viewType) {
        // A new wrapper is built on every bind, so the view lookups repeat each time. The fold
        // view's click handler is also replaced by the one tied to the comment now being bound.
        CommentViewHolder viewHolder = new CommentViewHolder(context, holder);
        viewHolder.bind(restComment);
        // The listener is handed over after bind; bind itself never reads it.
        viewHolder.setListener(listener);
    }

    /**
     * Wraps one BaseViewHolder for a single bind and also acts as the click handler for the fold
     * view.
     */
    static class CommentViewHolder implements View.OnClickListener{

        private Context context;
        private OnCommentClickListener listener;

        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView foldView;

        TextView photoCountView;
        View firstPhotoRow;
        View secondPhotoRow;
        View thirdPhotoRow;

        AsyncImageView photo1;
        AsyncImageView photo2;
        AsyncImageView photo3;
        AsyncImageView photo4;
        AsyncImageView photo5;
        AsyncImageView photo6;
        AsyncImageView photo7;
        AsyncImageView photo8;
        AsyncImageView photo9;

        /**
         * Comment last passed to bind. Both the posted layout check and onClick read its expand
         * flag, so it must be set before either of them runs.
         */
        private RestComment comment;

        CommentViewHolder(Context context, BaseViewHolder holder) {
            this.context = context;

            nameView = holder.findView(R.id.list_comment_username_tv, TextView.class);
            timeView = holder.findView(R.id.list_comment_top_time_tv, TextView.class);
            contentView = holder.findView(R.id.list_comment_content_tv, TextView.class);
            foldView = holder.findView(R.id.list_comment_fold_tv, TextView.class);

            photo1 = holder.findView(R.id.list_comment_img1_aiv, AsyncImageView.class);
            photo2 = holder.findView(R.id.list_comment_img2_aiv, AsyncImageView.class);
            photo3 = holder.findView(R.id.list_comment_img3_aiv, AsyncImageView.class);
            photo4 = holder.findView(R.id.list_comment_img4_aiv, AsyncImageView.class);
            photo5 = holder.findView(R.id.list_comment_img5_aiv, AsyncImageView.class);
            photo6 = holder.findView(R.id.list_comment_img6_aiv, AsyncImageView.class);
            photo7 = holder.findView(R.id.list_comment_img7_aiv, AsyncImageView.class);
            photo8 = holder.findView(R.id.list_comment_img8_aiv, AsyncImageView.class);
            photo9 = holder.findView(R.id.list_comment_img9_aiv, AsyncImageView.class);
            photoCountView = holder.findView(R.id.food_cmt_image_total_tv, TextView.class);

            firstPhotoRow = holder.findView(R.id.list_comment_first_aiv_ll, View.class);
            secondPhotoRow = holder.findView(R.id.list_comment_second_aiv_ll, View.class);
            thirdPhotoRow = holder.findView(R.id.list_comment_third_aiv_ll, View.class);

            // Registering here means the wrapper from the latest bind takes over fold clicks for
            // this row.
            foldView.setOnClickListener(this);
        }

        public void bind(RestComment comment) {
            // A null comment returns early and leaves the row's views as an earlier bind left
            // them.
            if (comment == null) {
                return;
            }

            this.comment = comment;

            nameView.setText(context.getString(R.string.food_cmt_nick, comment.getNick()));
            // Parses the time with the full date-time pattern and rewrites it with a
            // year-month-day pattern.
            timeView.setText(CommonUtils2.convertDateFormat(comment.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
            // Resetting to six lines before the text is set makes the later ellipsis check measure
            // the collapsed form, even if the recycled view was left expanded.
            contentView.setMaxLines(6);
            contentView.setText(comment.getContent());

            // Photos are bound before the layout check is posted; the check reads only the text
            // views.
            bindPhotos();

            // Posting defers the check until the text has been laid out. Before that, getLayout
            // can be null and the ellipsis count is not yet known.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // With six lines maximum, an ellipsis count above zero on the last line means
                    // the text runs past six lines. A null layout is treated as fitting, which
                    // hides the toggle.
                    if (contentView.getLayout() != null
                            && contentView.getLayout().getEllipsisCount(contentView.getLineCount() - 1) > 0) {
                        foldView.setVisibility(View.VISIBLE);
                        // Reads the holder's comment field at run time, which is the comment
                        // stored by this bind.
                        if (CommentViewHolder.this.comment.isExpand()) {
                            // Expanded comments are widened to 100 lines and the toggle offers
                            // folding; collapsed ones stay at six lines and the toggle offers
                            // unfolding.
                            contentView.setMaxLines(100);
                            foldView.setText(R.string.food_cmt_text_fold);
                        } else {
                            contentView.setMaxLines(6);
                            foldView.setText(R.string.food_cmt_text_unfold);
                        }
                    } else {
                        foldView.setVisibility(View.GONE);
                    }
                }
            });
        }

        public void setListener(OnCommentClickListener listener) {
            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        private void bindPhotos() {
            ArrayList<String> urls = comment.getPhoto_urls();

            int photoCount = comment.getPhoto_urls().size();

            // Counts above nine are clamped to nine, so only the first nine URLs are shown.
            switch (photoCount > 9 ? 9 : photoCount) {
                // The grid has three rows of three cells. Rows that are not needed are GONE so
                // they take no height. Unused cells in a used row are INVISIBLE, so they keep
                // their space and the filled cells keep their column.
                case 9:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.VISIBLE);
                    thirdPhotoRow.setVisibility(View.VISIBLE);

                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());
                    photo2.setUrl4(getPhotoUrl(urls, 1), DefaultColorPicker.nextColor());
                    photo3.setUrl4(getPhotoUrl(urls, 2), DefaultColorPicker.nextColor());
                    photo4.setUrl4(getPhotoUrl(urls, 3), DefaultColorPicker.nextColor());
                    photo5.setUrl4(getPhotoUrl(urls, 4), DefaultColorPicker.nextColor());
                    photo6.setUrl4(getPhotoUrl(urls, 5), DefaultColorPicker.nextColor());
                    photo7.setUrl4(getPhotoUrl(urls, 6), DefaultColorPicker.nextColor());
                    photo8.setUrl4(getPhotoUrl(urls, 7), DefaultColorPicker.nextColor());
                    photo9.setUrl4(getPhotoUrl(urls, 8), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.VISIBLE);
                    photo3.setVisibility(View.VISIBLE);
                    photo4.setVisibility(View.VISIBLE);
                    photo5.setVisibility(View.VISIBLE);
                    photo6.setVisibility(View.VISIBLE);
                    photo7.setVisibility(View.VISIBLE);
                    photo8.setVisibility(View.VISIBLE);
                    photo9.setVisibility(View.VISIBLE);

                    break;
                case 8:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.VISIBLE);
                    thirdPhotoRow.setVisibility(View.VISIBLE);

                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());
                    photo2.setUrl4(getPhotoUrl(urls, 1), DefaultColorPicker.nextColor());
                    photo3.setUrl4(getPhotoUrl(urls, 2), DefaultColorPicker.nextColor());
                    photo4.setUrl4(getPhotoUrl(urls, 3), DefaultColorPicker.nextColor());
                    photo5.setUrl4(getPhotoUrl(urls, 4), DefaultColorPicker.nextColor());
                    photo6.setUrl4(getPhotoUrl(urls, 5), DefaultColorPicker.nextColor());
                    photo7.setUrl4(getPhotoUrl(urls, 6), DefaultColorPicker.nextColor());
                    photo8.setUrl4(getPhotoUrl(urls, 7), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.VISIBLE);
                    photo3.setVisibility(View.VISIBLE);
                    photo4.setVisibility(View.VISIBLE);
                    photo5.setVisibility(View.VISIBLE);
                    photo6.setVisibility(View.VISIBLE);
                    photo7.setVisibility(View.VISIBLE);
                    photo8.setVisibility(View.VISIBLE);
                    // The ninth cell keeps its place but stays hidden, leaving a gap at the end of
                    // the last row.
                    photo9.setVisibility(View.INVISIBLE);

                    break;
                case 7:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.VISIBLE);
                    thirdPhotoRow.setVisibility(View.VISIBLE);

                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());
                    photo2.setUrl4(getPhotoUrl(urls, 1), DefaultColorPicker.nextColor());
                    photo3.setUrl4(getPhotoUrl(urls, 2), DefaultColorPicker.nextColor());
                    photo4.setUrl4(getPhotoUrl(urls, 3), DefaultColorPicker.nextColor());
                    photo5.setUrl4(getPhotoUrl(urls, 4), DefaultColorPicker.nextColor());
                    photo6.setUrl4(getPhotoUrl(urls, 5), DefaultColorPicker.nextColor());
                    photo7.setUrl4(getPhotoUrl(urls, 6), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.VISIBLE);
                    photo3.setVisibility(View.VISIBLE);
                    photo4.setVisibility(View.VISIBLE);
                    photo5.setVisibility(View.VISIBLE);
                    photo6.setVisibility(View.VISIBLE);
                    photo7.setVisibility(View.VISIBLE);
                    photo8.setVisibility(View.INVISIBLE);
                    photo9.setVisibility(View.INVISIBLE);

                    break;
                case 6:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.VISIBLE);
                    // Six photos fill exactly two rows, so the third row is collapsed.
                    thirdPhotoRow.setVisibility(View.GONE);

                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());
                    photo2.setUrl4(getPhotoUrl(urls, 1), DefaultColorPicker.nextColor());
                    photo3.setUrl4(getPhotoUrl(urls, 2), DefaultColorPicker.nextColor());
                    photo4.setUrl4(getPhotoUrl(urls, 3), DefaultColorPicker.nextColor());
                    photo5.setUrl4(getPhotoUrl(urls, 4), DefaultColorPicker.nextColor());
                    photo6.setUrl4(getPhotoUrl(urls, 5), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.VISIBLE);
                    photo3.setVisibility(View.VISIBLE);
                    photo4.setVisibility(View.VISIBLE);
                    photo5.setVisibility(View.VISIBLE);
                    photo6.setVisibility(View.VISIBLE);

                    break;
                case 5:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.VISIBLE);
                    thirdPhotoRow.setVisibility(View.GONE);

                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());
                    photo2.setUrl4(getPhotoUrl(urls, 1), DefaultColorPicker.nextColor());
                    photo3.setUrl4(getPhotoUrl(urls, 2), DefaultColorPicker.nextColor());
                    photo4.setUrl4(getPhotoUrl(urls, 3), DefaultColorPicker.nextColor());
                    photo5.setUrl4(getPhotoUrl(urls, 4), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.VISIBLE);
                    photo3.setVisibility(View.VISIBLE);
                    photo4.setVisibility(View.VISIBLE);
                    photo5.setVisibility(View.VISIBLE);
                    photo6.setVisibility(View.INVISIBLE);

                    break;
                case 4:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.VISIBLE);
                    thirdPhotoRow.setVisibility(View.GONE);

                    // four photos fill two per row, leaving the third column empty
                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());
                    photo2.setUrl4(getPhotoUrl(urls, 1), DefaultColorPicker.nextColor());
                    photo4.setUrl4(getPhotoUrl(urls, 2), DefaultColorPicker.nextColor());
                    photo5.setUrl4(getPhotoUrl(urls, 3), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.VISIBLE);
                    photo3.setVisibility(View.INVISIBLE);
                    photo4.setVisibility(View.VISIBLE);
                    photo5.setVisibility(View.VISIBLE);
                    photo6.setVisibility(View.INVISIBLE);

                    break;
                case 3:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.GONE);
                    thirdPhotoRow.setVisibility(View.GONE);

                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());
                    photo2.setUrl4(getPhotoUrl(urls, 1), DefaultColorPicker.nextColor());
                    photo3.setUrl4(getPhotoUrl(urls, 2), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.VISIBLE);
                    photo3.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.GONE);
                    thirdPhotoRow.setVisibility(View.GONE);

                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());
                    photo2.setUrl4(getPhotoUrl(urls, 1), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.VISIBLE);
                    photo3.setVisibility(View.INVISIBLE);

                    break;
                case 1:
                    firstPhotoRow.setVisibility(View.VISIBLE);
                    secondPhotoRow.setVisibility(View.GONE);
                    thirdPhotoRow.setVisibility(View.GONE);

                    photo1.setUrl4(getPhotoUrl(urls, 0), DefaultColorPicker.nextColor());

                    photo1.setVisibility(View.VISIBLE);
                    photo2.setVisibility(View.INVISIBLE);
                    photo3.setVisibility(View.INVISIBLE);

                    break;
                case 0:
                default:
                    // With no photos all three rows collapse, and the cell views inside them are
                    // not touched.
                    firstPhotoRow.setVisibility(View.GONE);
                    secondPhotoRow.setVisibility(View.GONE);
                    thirdPhotoRow.setVisibility(View.GONE);

                    break;
            }

            // The unclamped size is read again so the count label shows the real total. For
            // example, 12 URLs fill nine cells and the label reads 12, while 5 URLs hide the
            // label.
            photoCount = comment.getPhoto_urls().size();
            photoCountView.setVisibility(photoCount < 9 ? View.GONE : View.VISIBLE);
            photoCountView.setText(photoCount + "");
        }

        /**
         * Looks up one URL by index through ListUtils.get, the same lookup used for every cell.
         */
        private String getPhotoUrl(ArrayList<String> urls, int index){
            return ListUtils.get(urls, index);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Only the fold view is registered with this handler.
            if (id == R.id.list_comment_fold_tv) {
                // Guards against a click on a row that has not yet been bound to a comment.
                if (comment == null) {
                    return;
                }

                // Flipping the flag on the model keeps the choice when the row is rebound. The
                // line limit is applied at once, without waiting for a new layout check.
                comment.setExpand(!comment.isExpand());

                if (comment.isExpand()) {
                    contentView.setMaxLines(100);
                    foldView.setText(R.string.food_cmt_text_fold);
                } else {
                    contentView.setMaxLines(6);
                    foldView.setText(R.string.food_cmt_text_unfold);
                }
            }
        }
    }

    /**
     * Resource ids of the nine photo cells, in the same grid order as photo1 through photo9.
     */
    private static final int[] photoIds = new int[] {
            R.id.list_comment_img1_aiv,
            R.id.list_comment_img2_aiv,
            R.id.list_comment_img3_aiv,
            R.id.list_comment_img4_aiv,
            R.id.list_comment_img5_aiv,
            R.id.list_comment_img6_aiv,
            R.id.list_comment_img7_aiv,
            R.id.list_comment_img8_aiv,
            R.id.list_comment_img9_aiv
    };
}
