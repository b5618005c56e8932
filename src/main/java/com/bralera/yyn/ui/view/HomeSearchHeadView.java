/*
 * Renders the head of a search result. It shows either a tappable card with image, name,
 * description and button label, or, when there is no card, one text line built from city and name.
 * Below that sits a five-column grid of navigation buttons. bindData stores the
 * HomeSearchCombinationModel and the hosting HomeSearchActivity, then sets the card, labels, grid
 * and divider visibility from the model; a null model hides the view. The card's click listener
 * reads the stored model and activity when tapped. It forwards the scheme to the activity and logs
 * an analytics event with the type and name.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HomeSearchHeadAdapter;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.HomeSearchButtonModel;
import com.bralera.yyn.model.HomeSearchCombinationModel;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;
import java.util.Properties;

public class HomeSearchHeadView extends RelativeLayout {
    /**
     * These view fields are filled by the ButterKnife binding in initView.
     */
    AsyncImageView mHeadAiv;
    TextView mHeadName;
    TextView mHeadDesc;
    RecyclerView mRecycleView;
    LinearLayout mNavigationLl;
    RelativeLayout mHeadCv;
    View mSpliteline;
    TextView mNoCardLabel;
    TextView mCardLabel;
    private Context context;
    private HomeSearchHeadAdapter adapter;
    private HomeSearchCombinationModel combination;
    List<HomeSearchButtonModel> buttons;
    /**
     * Stored on every bindData call, even when the model is null, and read by the card click
     * listener.
     */
    private HomeSearchActivity activity;

    public HomeSearchHeadView(Context context) {
        this(context, null);
    }

    public HomeSearchHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_search_content_head, this, true);
        ButterKnife.bind(view, this);
        // Five buttons per row; the grid gets an adapter only when bindData receives buttons.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
    }

    /**
     * Can be called again: each call that has buttons builds a fresh HomeSearchHeadAdapter for the
     * grid.
     */
    public void bindData(HomeSearchCombinationModel combination, final HomeSearchActivity activity) {
        this.activity = activity;
        if (combination != null) {
            setVisibility(VISIBLE);
            this.combination = combination;
            // The card needs both a card flag and a scheme that FormatUtils.isEmpty does not
            // reject, because tapping it forwards that scheme. Otherwise the no-card label takes
            // its place.
            if (this.combination.isHas_card() && !FormatUtils.isEmpty(this.combination.getScheme())) {
                mHeadCv.setVisibility(VISIBLE);
                mCardLabel.setVisibility(VISIBLE);
                mCardLabel.setText(this.combination.getButtonlabel());
                mNoCardLabel.setVisibility(GONE);
                mHeadAiv.setUrl(combination.getCard_image());
                mHeadName.setText(combination.getName());
                mHeadDesc.setText(combination.getDesc());
            } else {
                mCardLabel.setVisibility(GONE);
                mHeadCv.setVisibility(GONE);
                mNoCardLabel.setVisibility(VISIBLE);
                // City is passed first and name second, so the string resource's placeholders must
                // follow that order.
                mNoCardLabel.setText(context.getString(R.string.home_search_headview_no_card_lable, this.combination.getCity(), this.combination.getName()));
            }


            buttons = combination.getButtons();
            if (buttons != null && buttons.size() > 0) {
                // Built with the activity.
                adapter = new HomeSearchHeadAdapter(activity);
                mRecycleView.setAdapter(adapter);
                adapter.setData(buttons);
                mNavigationLl.setVisibility(VISIBLE);
                adapter.notifyDataSetChanged();
                mSpliteline.setVisibility(VISIBLE);
            } else {
                // The divider and the navigation area are hidden together when the button list is
                // null or empty.
                mSpliteline.setVisibility(GONE);
                mNavigationLl.setVisibility(GONE);
            }
            // Set even when the card is hidden; a GONE view receives no taps.
            setCardClickListener();
        } else {
            setVisibility(GONE);
        }

    }

    private void setCardClickListener() {
        mHeadCv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read when the card is tapped, so the latest bindData wins;
                // nothing happens if either is null.
                if (combination != null && activity != null) {
                    activity.forward(combination.getScheme());
                    Properties properties = new Properties();
                    properties.put("type", combination.getType());
                    properties.put("name", combination.getName());
                    AnalyticsManager.trackEvent("yyn_search_result_card_click_count", properties);
                }
            }
        });
    }

}
