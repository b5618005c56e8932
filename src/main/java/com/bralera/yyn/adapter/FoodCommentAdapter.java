/*
 * Binds restaurant comments into the rows of a RecyclerView list. Each bind wraps the row's
 * CommonViewHolder in a new ViewHodler, which looks up the row's views and fills in the nick, the
 * reformatted time, the text and up to nine photos. The expanded or collapsed state of a long
 * comment is kept on the RestComment through setExpand and isExpand, so a recycled row shows the
 * same state when the same model is bound again. Whether the fold toggle appears is decided only
 * after layout, by a posted Runnable that checks whether the collapsed text was cut off.
 */
package com.bralera.yyn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.RestComment;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class FoodCommentAdapter extends BaseListAdapter<RestComment> {

    /**
     * Taken from the RecyclerView in the constructor and handed to every ViewHodler, which uses it
     * to format string resources.
     */
    private Context context;
    private CommentListener listener;

    public interface CommentListener {

    }

    /**
     * The RecyclerView goes to BaseListAdapter, and its context is kept so that binding can
     * resolve strings without a parent ViewGroup.
     */
    public FoodCommentAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    /**
     * Stored here and passed to each ViewHodler on every bind, so a listener set later applies
     * from the next bind onward.
     */
    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * A fresh ViewHodler is built on every bind, so all views are looked up again through
     * holder.getView. The new holder then registers itself as the fold view's click listener,
     * replacing the one from the row's previous bind.
     */
    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, RestComment model, int position, int viewType) {
        ViewHodler viewHodler = new ViewHodler(context, holder);
        viewHodler.bind(model);
        viewHodler.setListener(listener);
    }

    /**
     * Every row uses the same layout, whatever the viewType.
     */
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_comment_item;
    }

    /**
     * Holds the row's view references for one bind, together with the comment it shows, and
     * handles clicks on the fold toggle for that comment.
     */
    static class ViewHodler implements View.OnClickListener {

        /**
         * Receives the nick, formatted through the food_cmt_nick string resource.
         */
        TextView usernameTv;
        TextView timeTv;

        /**
         * Capped at 6 lines while collapsed and raised to 100 while expanded.
         */
        TextView contentTv;
        /**
         * There are nine image slots in three rows of three. bindImages fills them in order from
         * the photo list and hides the slots or rows it doesn't need.
         */
        AsyncImageView image1Aiv;
        AsyncImageView image2Aiv;
        AsyncImageView image3Aiv;
        AsyncImageView image4Aiv;
        AsyncImageView image5Aiv;
        AsyncImageView image6Aiv;
        AsyncImageView image7Aiv;
        AsyncImageView image8Aiv;
        AsyncImageView image9Aiv;

        /**
         * Shown only when the comment has 9 or more photos, and then it holds the full, uncapped
         * count.
         */
        TextView imageTotalTv;

        /**
         * Row containers for image slots 1–3, 4–6 and 7–9. bindImages shows the first row for 1–3
         * photos, the first two rows for 4–6, and all three rows for 7–9.
         */
        View firstImageLayout;
        View secondImageLayout;
        View thirdImageLayout;

        /**
         * Toggles the comment between its collapsed and expanded height. It is hidden when the
         * text fits in the collapsed height.
         */
        TextView foldTv;

        private Context context;
        /**
         * The model last passed to bind. onClick flips its expand flag, so the state lives on the
         * model and not on the view.
         */
        private RestComment comment;

        /**
         * Every view is looked up by id from the shared CommonViewHolder. Registering this as the
         * fold view's click listener means that clicks act on the comment from the latest bind.
         */
        ViewHodler(Context context, CommonViewHolder holder) {
            this.context = context;
            usernameTv = holder.getView(R.id.list_comment_username_tv, TextView.class);
            timeTv = holder.getView(R.id.list_comment_top_time_tv, TextView.class);
            contentTv = holder.getView(R.id.list_comment_content_tv, TextView.class);
            foldTv = holder.getView(R.id.list_comment_fold_tv, TextView.class);

            image1Aiv = holder.getView(R.id.list_comment_img1_aiv, AsyncImageView.class);
            image2Aiv = holder.getView(R.id.list_comment_img2_aiv, AsyncImageView.class);
            image3Aiv = holder.getView(R.id.list_comment_img3_aiv, AsyncImageView.class);
            image4Aiv = holder.getView(R.id.list_comment_img4_aiv, AsyncImageView.class);
            image5Aiv = holder.getView(R.id.list_comment_img5_aiv, AsyncImageView.class);
            image6Aiv = holder.getView(R.id.list_comment_img6_aiv, AsyncImageView.class);
            image7Aiv = holder.getView(R.id.list_comment_img7_aiv, AsyncImageView.class);
            image8Aiv = holder.getView(R.id.list_comment_img8_aiv, AsyncImageView.class);
            image9Aiv = holder.getView(R.id.list_comment_img9_aiv, AsyncImageView.class);
            imageTotalTv = holder.getView(R.id.food_cmt_image_total_tv, TextView.class);
            firstImageLayout = holder.getView(R.id.list_comment_first_aiv_ll, View.class);
            secondImageLayout = holder.getView(R.id.list_comment_second_aiv_ll, View.class);
            thirdImageLayout = holder.getView(R.id.list_comment_third_aiv_ll, View.class);

            foldTv.setOnClickListener(this);
        }

        public void setListener(CommentListener listener) {
        }

        /**
         * Clicks are ignored until a comment has been bound. On a click the model's flag is
         * flipped first and the views then follow its new value, so the flag and the display stay
         * in step. For example, a collapsed comment becomes expanded, gets 100 lines and the fold
         * label.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.list_comment_fold_tv) {
                if (comment != null) {
                    comment.setExpand(!comment.isExpand());
                    if (comment.isExpand()) {
                        contentTv.setMaxLines(100);
                        foldTv.setText(R.string.food_cmt_text_fold);
                    } else {
                        contentTv.setMaxLines(6);
                        foldTv.setText(R.string.food_cmt_text_unfold);
                    }
                }
            }
        }

        /**
         * With null data nothing is changed, so the row keeps whatever the previous bind showed.
         */
        public void bind(RestComment data) {
            if (data != null) {
                comment = data;
                usernameTv.setText(context.getString(R.string.food_cmt_nick, comment.getNick()));
                // Converts the time string from the full date-time pattern to a date-only pattern
                // through FormatUtils.
                timeTv.setText(FormatUtils.reformatDate(comment.getTime(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy\u5e74MM\u6708dd\u65e5"));

                // Resets the text to the collapsed height before the text is set, because a
                // recycled row may still be at 100 lines from an expanded comment. The ellipsis
                // check below relies on measuring at 6 lines.
                contentTv.setMaxLines(6);
                contentTv.setText(comment.getContent());

                bindImages();

                // Posted so that the check runs after the TextView has laid out the new text;
                // before layout, getLayout can return null and the line count is not yet valid.
                contentTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // Text counts as overflowing only when the last displayed line was
                        // ellipsized. For example, ten lines of text capped at 6 give a line count
                        // of 6 with an ellipsis on the last line, so the toggle is shown. Text
                        // that fits, or a missing layout, hides the toggle.
                        if (contentTv.getLayout() == null
                                || contentTv.getLayout().getEllipsisCount(contentTv.getLineCount() - 1) <= 0) {
                            foldTv.setVisibility(View.GONE);
                        } else {
                            foldTv.setVisibility(View.VISIBLE);
                            // Applies the stored state. An expanded comment is measured at 6
                            // lines, found to overflow, and then opened to 100 lines, which keeps
                            // its toggle visible.
                            if (comment.isExpand()) {
                                contentTv.setMaxLines(100);
                                foldTv.setText(R.string.food_cmt_text_fold);
                            } else {
                                contentTv.setMaxLines(6);
                                foldTv.setText(R.string.food_cmt_text_unfold);
                            }
                        }
                    }
                });

            }
        }

        /**
         * The photo count is capped at 9 and mapped to the image grid. Slots that are unused
         * inside a visible row are set to INVISIBLE rather than GONE, so they keep their space in
         * the row. Each loaded slot receives the next color from DefaultBgColors along with its
         * URL.
         */
        @SuppressLint("SetTextI18n")
        private void bindImages() {
            ArrayList<String> photos = comment.getPhoto_urls();
            // More than 9 photos are capped at 9 slots. For example, 12 photos fill all nine
            // slots, and the total label shows 12.
            int totalNumber = comment.getPhoto_urls().size() > 9 ? 9 : comment.getPhoto_urls().size();
            switch (totalNumber) {
                case 1:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.GONE);
                    thirdImageLayout.setVisibility(View.GONE);

                    // Only slots 1–3 have their visibility set here, because the other two rows
                    // are GONE.
                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.INVISIBLE);
                    image3Aiv.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.GONE);
                    thirdImageLayout.setVisibility(View.GONE);

                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());
                    image2Aiv.loadImageWithColor(getPhotoUrl(photos, 1), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.VISIBLE);
                    image3Aiv.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.GONE);
                    thirdImageLayout.setVisibility(View.GONE);

                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());
                    image2Aiv.loadImageWithColor(getPhotoUrl(photos, 1), DefaultBgColors.nextColor());
                    image3Aiv.loadImageWithColor(getPhotoUrl(photos, 2), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.VISIBLE);
                    image3Aiv.setVisibility(View.VISIBLE);
                    break;
                // Four photos go in a 2x2 layout using slots 1, 2, 4 and 5, so photos 2 and 3 of
                // the list land in slots 4 and 5 of the second row.
                case 4:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.VISIBLE);
                    thirdImageLayout.setVisibility(View.GONE);

                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());
                    image2Aiv.loadImageWithColor(getPhotoUrl(photos, 1), DefaultBgColors.nextColor());
                    image4Aiv.loadImageWithColor(getPhotoUrl(photos, 2), DefaultBgColors.nextColor());
                    image5Aiv.loadImageWithColor(getPhotoUrl(photos, 3), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.VISIBLE);
                    image3Aiv.setVisibility(View.INVISIBLE);
                    image4Aiv.setVisibility(View.VISIBLE);
                    image5Aiv.setVisibility(View.VISIBLE);
                    image6Aiv.setVisibility(View.INVISIBLE);
                    break;
                // From five photos on, the slots fill in order, so photo n goes to slot n+1
                // counting from zero.
                case 5:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.VISIBLE);
                    thirdImageLayout.setVisibility(View.GONE);

                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());
                    image2Aiv.loadImageWithColor(getPhotoUrl(photos, 1), DefaultBgColors.nextColor());
                    image3Aiv.loadImageWithColor(getPhotoUrl(photos, 2), DefaultBgColors.nextColor());
                    image4Aiv.loadImageWithColor(getPhotoUrl(photos, 3), DefaultBgColors.nextColor());
                    image5Aiv.loadImageWithColor(getPhotoUrl(photos, 4), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.VISIBLE);
                    image3Aiv.setVisibility(View.VISIBLE);
                    image4Aiv.setVisibility(View.VISIBLE);
                    image5Aiv.setVisibility(View.VISIBLE);
                    image6Aiv.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.VISIBLE);
                    thirdImageLayout.setVisibility(View.GONE);

                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());
                    image2Aiv.loadImageWithColor(getPhotoUrl(photos, 1), DefaultBgColors.nextColor());
                    image3Aiv.loadImageWithColor(getPhotoUrl(photos, 2), DefaultBgColors.nextColor());
                    image4Aiv.loadImageWithColor(getPhotoUrl(photos, 3), DefaultBgColors.nextColor());
                    image5Aiv.loadImageWithColor(getPhotoUrl(photos, 4), DefaultBgColors.nextColor());
                    image6Aiv.loadImageWithColor(getPhotoUrl(photos, 5), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.VISIBLE);
                    image3Aiv.setVisibility(View.VISIBLE);
                    image4Aiv.setVisibility(View.VISIBLE);
                    image5Aiv.setVisibility(View.VISIBLE);
                    image6Aiv.setVisibility(View.VISIBLE);
                    break;
                // Seven photos open the third row. Slots 8 and 9 stay INVISIBLE to hold their
                // places.
                case 7:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.VISIBLE);
                    thirdImageLayout.setVisibility(View.VISIBLE);

                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());
                    image2Aiv.loadImageWithColor(getPhotoUrl(photos, 1), DefaultBgColors.nextColor());
                    image3Aiv.loadImageWithColor(getPhotoUrl(photos, 2), DefaultBgColors.nextColor());
                    image4Aiv.loadImageWithColor(getPhotoUrl(photos, 3), DefaultBgColors.nextColor());
                    image5Aiv.loadImageWithColor(getPhotoUrl(photos, 4), DefaultBgColors.nextColor());
                    image6Aiv.loadImageWithColor(getPhotoUrl(photos, 5), DefaultBgColors.nextColor());
                    image7Aiv.loadImageWithColor(getPhotoUrl(photos, 6), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.VISIBLE);
                    image3Aiv.setVisibility(View.VISIBLE);
                    image4Aiv.setVisibility(View.VISIBLE);
                    image5Aiv.setVisibility(View.VISIBLE);
                    image6Aiv.setVisibility(View.VISIBLE);
                    image7Aiv.setVisibility(View.VISIBLE);
                    image8Aiv.setVisibility(View.INVISIBLE);
                    image9Aiv.setVisibility(View.INVISIBLE);
                    break;
                case 8:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.VISIBLE);
                    thirdImageLayout.setVisibility(View.VISIBLE);

                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());
                    image2Aiv.loadImageWithColor(getPhotoUrl(photos, 1), DefaultBgColors.nextColor());
                    image3Aiv.loadImageWithColor(getPhotoUrl(photos, 2), DefaultBgColors.nextColor());
                    image4Aiv.loadImageWithColor(getPhotoUrl(photos, 3), DefaultBgColors.nextColor());
                    image5Aiv.loadImageWithColor(getPhotoUrl(photos, 4), DefaultBgColors.nextColor());
                    image6Aiv.loadImageWithColor(getPhotoUrl(photos, 5), DefaultBgColors.nextColor());
                    image7Aiv.loadImageWithColor(getPhotoUrl(photos, 6), DefaultBgColors.nextColor());
                    image8Aiv.loadImageWithColor(getPhotoUrl(photos, 7), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.VISIBLE);
                    image3Aiv.setVisibility(View.VISIBLE);
                    image4Aiv.setVisibility(View.VISIBLE);
                    image5Aiv.setVisibility(View.VISIBLE);
                    image6Aiv.setVisibility(View.VISIBLE);
                    image7Aiv.setVisibility(View.VISIBLE);
                    image8Aiv.setVisibility(View.VISIBLE);
                    image9Aiv.setVisibility(View.INVISIBLE);
                    break;
                case 9:
                    firstImageLayout.setVisibility(View.VISIBLE);
                    secondImageLayout.setVisibility(View.VISIBLE);
                    thirdImageLayout.setVisibility(View.VISIBLE);

                    image1Aiv.loadImageWithColor(getPhotoUrl(photos, 0), DefaultBgColors.nextColor());
                    image2Aiv.loadImageWithColor(getPhotoUrl(photos, 1), DefaultBgColors.nextColor());
                    image3Aiv.loadImageWithColor(getPhotoUrl(photos, 2), DefaultBgColors.nextColor());
                    image4Aiv.loadImageWithColor(getPhotoUrl(photos, 3), DefaultBgColors.nextColor());
                    image5Aiv.loadImageWithColor(getPhotoUrl(photos, 4), DefaultBgColors.nextColor());
                    image6Aiv.loadImageWithColor(getPhotoUrl(photos, 5), DefaultBgColors.nextColor());
                    image7Aiv.loadImageWithColor(getPhotoUrl(photos, 6), DefaultBgColors.nextColor());
                    image8Aiv.loadImageWithColor(getPhotoUrl(photos, 7), DefaultBgColors.nextColor());
                    image9Aiv.loadImageWithColor(getPhotoUrl(photos, 8), DefaultBgColors.nextColor());

                    image1Aiv.setVisibility(View.VISIBLE);
                    image2Aiv.setVisibility(View.VISIBLE);
                    image3Aiv.setVisibility(View.VISIBLE);
                    image4Aiv.setVisibility(View.VISIBLE);
                    image5Aiv.setVisibility(View.VISIBLE);
                    image6Aiv.setVisibility(View.VISIBLE);
                    image7Aiv.setVisibility(View.VISIBLE);
                    image8Aiv.setVisibility(View.VISIBLE);
                    image9Aiv.setVisibility(View.VISIBLE);
                    break;
                // After the cap this case is reached only with zero photos, and it hides all three
                // rows.
                default:
                    firstImageLayout.setVisibility(View.GONE);
                    secondImageLayout.setVisibility(View.GONE);
                    thirdImageLayout.setVisibility(View.GONE);
                    break;
            }

            // 图片总数量
            int totalCount = comment.getPhoto_urls().size();
            // The label uses the uncapped size. For example, 9 photos show the label with 9, while
            // 8 photos hide it.
            imageTotalTv.setVisibility(totalCount >= 9 ? View.VISIBLE : View.GONE);
            imageTotalTv.setText(totalCount + "");
        }

        /**
         * Delegates to ListUtils.get. bindImages only asks for indexes below the capped count,
         * which are inside the list.
         */
        private String getPhotoUrl(ArrayList<String> photos, int index) {
            return ListUtils.get(photos, index);
        }
    }

}
