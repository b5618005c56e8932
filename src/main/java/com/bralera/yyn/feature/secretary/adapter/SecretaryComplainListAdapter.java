/*
 * Backs the complaint chat list by choosing one of two row layouts for each message and filling it
 * in. getItemViewTypeImp sorts each message by isUserMsg, getLayoutResId maps that type to a
 * layout, and onBindViewHolderImp fills the matching views. The user's own rows also load the
 * logged-in user's avatar from LoginManager.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.model.SecretaryAiModel;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

public class SecretaryComplainListAdapter extends BaseListAdapter<SecretaryAiModel> {
    /**
     * Type for a reply that is not from the user, shown with the his-text layout; any other
     * message uses VIEW_TYPE_MY_TEXT.
     */
    private static final int VIEW_TYPE_HIS_TEXT = 0x1;
    private static final int VIEW_TYPE_MY_TEXT = 0x2;

    /**
     * The 20dp gap, converted to pixels once, that goes above the first reply row only.
     */
    private int mPaddingTop = (int) DisplayUtil.dpToPixelsFloat(20);

    public SecretaryComplainListAdapter(RecyclerView context) {
        super(context);
    }

    @Override
    protected int getItemViewTypeImp(int position) {
        // A missing model (null) falls through to VIEW_TYPE_MY_TEXT, so only a non-null model with
        // isUserMsg false gets the his-text layout.
        SecretaryAiModel model = ListUtils.get(mData, position);
        if (model != null && !model.isUserMsg()) {
            return VIEW_TYPE_HIS_TEXT;
        }

        return VIEW_TYPE_MY_TEXT;
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder h, SecretaryAiModel aiMessages, int position, int viewType) {
        if (aiMessages != null) {
            // The type is worked out again from the position here, so it picks the same branch
            // that getLayoutResId used when the row was inflated.
            if (getItemViewTypeImp(position) == VIEW_TYPE_HIS_TEXT) {
                TextView view = h.getView(R.id.item_secretary_his_text, TextView.class);
                if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    // Recycled rows carry their old margin, so both branches assign topMargin:
                    // position 0 gets mPaddingTop and every other row is reset to 0.
                    if (0 == position) {
                        ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = mPaddingTop;
                    } else {
                        ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = 0;
                    }
                }
                view.setText(aiMessages.getContent());
            } else {
                TextView textView = h.getView(R.id.item_secretary_my_text, TextView.class);
                textView.setText(aiMessages.getContent());
                AsyncImageView head = (AsyncImageView) h.getView(R.id.item_scretary_my_text_iv);
                // With no logged-in user, a null URL is passed so that only the default avatar
                // drawable shows.
                if (LoginManager.getInstance().getUser() != null) {
                    head.loadImageResource(LoginManager.getInstance().getUser().getHead_img_url(), R.drawable.my_moren);
                } else {
                    head.loadImageResource((String)null, R.drawable.my_moren);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // Each type value other than VIEW_TYPE_HIS_TEXT falls back to the my-text layout.
        if (viewType == VIEW_TYPE_HIS_TEXT) {
            return R.layout.item_secretary_his_text;
        }

        return R.layout.item_secretary_my_text;
    }
}
