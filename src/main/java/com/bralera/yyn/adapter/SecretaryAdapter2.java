/*
 * Shows an assistant chat as RecyclerView rows chosen from each SecretaryModel's msg_type and
 * isUserMsg. getViewType maps a message to a type from 1 to 5, and getLayoutId maps that type to a
 * layout. convert binds each row by the same type: list content through SecretaryListItemView,
 * assistant text with an animated avatar, a time stamp, text with one clickable link span, or the
 * user's own text with the user's head image. Tapping the link span opens its url through
 * UrlRouter.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.UrlRouter;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.feature.secretary.model.SecretaryModel;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.SecretaryListItemView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.ListUtils;

public class SecretaryAdapter2 extends BaseRecyclerAdapter<SecretaryModel> {

    private Context context;

    public SecretaryAdapter2(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    protected int getLayoutId(int viewType) {

        // Type 2, and any other unlisted type, falls to R.layout.item_secretary_my_text.
        return viewType == 1 ? R.layout.item_secretary_his_text :
                viewType == 3 ? R.layout.item_secretary_list :
                        viewType == 4 ? R.layout.item_secretary_im_time :
                                viewType == 5 ? R.layout.item_secretary_text_link : R.layout.item_secretary_my_text;
    }

    @Override
    protected int getViewType(int position) {
        // The checks run in order: news, toilet and weather all give 3 before isUserMsg is looked
        // at. Other messages not from the user give 1, while user messages and a null from
        // ListUtils.get give 2.
        SecretaryModel data = ListUtils.get(this.items, position);
        if (data != null) {
            if ("news".equals(data.getMsg_type())) {
                return 3;
            } else if ("time".equals(data.getMsg_type())) {
                return 4;
            } else if ("toilet".equals(data.getMsg_type())) {
                return 3;
            } else if ("weather".equals(data.getMsg_type())) {
                return 3;
            } else if ("text_link".equals(data.getMsg_type())) {
                return 5;
            } else if (!data.isUserMsg()) {
                return 1;
            }
        }
        return 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, SecretaryModel item, int position, int viewType) {
        if (item != null) {
            // getViewType is called again for each branch here instead of using the viewType
            // argument, so both choices come from the same mapping.
            if (getViewType(position) == 3) {
                holder.findView(R.id.item_secretary_list, SecretaryListItemView.class).bindData(item, item.getExt());
                showAvatar(holder, item);

            } else if (getViewType(position) == 1) {
                holder.findView(R.id.item_secretary_his_text, TextView.class).setText(item.getContent());
                showAvatar(holder, item);
            } else if (getViewType(position) == 4) {
                // getCreate_time is divided by 1000 before formatting, so a value of 90000 reaches
                // CommonUtils2.formatDateMinute as 90.
                holder.findView(R.id.item_secretary_im_time, TextView.class).setText(CommonUtils2.formatDateMinute(item.getCreate_time() / 1000));
            } else if (getViewType(position) == 5) {
                // Only the first entry of getLinks is used; an empty list leaves the content as
                // plain text with no span.
                SecretaryModel.SecretaryLinksModel item1 = null;
                if (item.getLinks().size() > 0) item1 = item.getLinks().get(0);
                showAvatar(holder, item);
                TextView textView = holder.findView(R.id.item_secretary_text_link, TextView.class);
                textView.setText(item.getContent());
                if (item1 != null) {
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    CharSequence text = textView.getText();
                    // The span is added only when the text read back from the TextView is a
                    // Spannable; otherwise the content stays as first set.
                    if (text instanceof Spannable) {
                        // end is the first link's location plus its length.
                        int end = item1.getRange().getLocation() + item1.getRange().getLength();
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        // The end is clamped to the content length, e.g. location 10 and length 8
                        // on a 15-character text gives end 15. The start is clamped the same way.
                        end = end > item.getContent().length() ? item.getContent().length() : end;
                        int start = Math.min(item1.getRange().getLocation(), end);
                        // When start equals end, for example location 20 on a 15-character content
                        // (end is clamped to 15 and start becomes 15), no span is added, but the
                        // text is still set again from style.
                        if (start < end) {
                            style.setSpan(new LinkSpan(context, item1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        textView.setText(style);
                    }
                }
            } else {
                holder.findView(R.id.item_secretary_my_text, TextView.class).setText(item.getContent());
                // With no logged-in user, a null url is passed along with the same
                // R.drawable.my_moren resource.
                AsyncImageView userIcon = (AsyncImageView) holder.findView(R.id.item_scretary_my_text_iv);
                if (UserManager.getInstance().getUser() != null) {
                    userIcon.loadImageResource(UserManager.getInstance().getUser().getHead_img_url(), R.drawable.my_moren);
                } else {
                    userIcon.loadImageResource((String) null, R.drawable.my_moren);
                }
            }
        }
    }

    /** The assistant's animated avatar beside its answer. */
    private void showAvatar(BaseViewHolder holder, SecretaryModel item) {
        LottieAnimationView secretAnim = (LottieAnimationView) holder.findView(R.id.item_scretary_his_text_iv);
        // A getAvatar_status of 2 picks hurry.json; any other status, or a null ext, picks
        // smile.json. The animation is set on every bind, so a recycled view gets this item's
        // file.
        if (item.getExt() != null && item.getExt().getAvatar_status() == 2) {
            secretAnim.setAnimation("anim/hurry.json");
        } else {
            secretAnim.setAnimation("anim/smile.json");
        }
        // The flag is cleared right after secretAnim.playAnimation(), so a later bind of the same item
        // does not call it again.
        if (item.isAnimation()) {
            secretAnim.playAnimation();
            item.setAnimation(false);
        }
    }

    /**
     * Holds the context and link that it opens when tapped; the color and underline settings apply
     * to the whole span.
     */
    private static class LinkSpan extends ClickableSpan {
        private Context context;
        private SecretaryModel.SecretaryLinksModel link;

        public LinkSpan(Context context, SecretaryModel.SecretaryLinksModel link) {
            this.context = context;
            this.link = link;
        }

        @Override
        public void onClick(View widget) {
            // A null or empty url makes the tap do nothing.
            if (!CommonUtils2.isNullOrEmpty(link.getUrl())) {
                UrlRouter.openUrl(context, link.getUrl());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The link is drawn in R.color.color_28b1cd, and the underline that ClickableSpan
            // draws by default is turned off.
            ds.setColor(context.getResources().getColor(R.color.color_28b1cd));
            ds.setUnderlineText(false);
        }
    }
}
