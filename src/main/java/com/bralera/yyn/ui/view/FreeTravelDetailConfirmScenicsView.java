/*
 * Builds one scenic-spot row for a confirmation screen. It inflates the scenic item layout, binds
 * four text views and fills them with a numbered title, the spot's name, its use time and its
 * business hours.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.utils.FormatUtils;

public class FreeTravelDetailConfirmScenicsView extends LinearLayout {

    /**
     * Filled by the binding class when populate calls ButterKnife.bind.
     */
    TextView title_line_1;

    TextView title_line_2;

    TextView content_line_1;

    TextView content_line_2;


    public FreeTravelDetailConfirmScenicsView(Context context, FreeTravelIntelligentPlanResponse.Scenics scenics, String nextScenicsName) {
        super(context);
        populate(context, scenics, nextScenicsName);
    }

    private void populate(Context context, FreeTravelIntelligentPlanResponse.Scenics scenics, String nextScenicsName) {
        LayoutInflater.from(context).inflate(R.layout.detail_confirm_scenics_item, this, true);
        ButterKnife.bind(this);

        String title1 = String.format(context.getString(R.string.detail_confirm_scenic_title),scenics.getNum());
        title_line_1.setText(title1);
        title_line_2.setText(scenics.getName());

        // The date pattern comes from a string resource, so the use-time format can differ between
        // resource configurations.
        String format = context.getString(R.string.date_format_month_date);
        String datetime = FormatUtils.formatTimestamp(scenics.getUse_time(), format);
        String line1 = String.format(context.getString(R.string.detail_confirm_scenic_use_time),datetime);
        content_line_1.setText(line1);


        // Business hours are inserted as the stored text, with no date formatting.
        String line2 = String.format(context.getString(R.string.detail_confirm_scenic_busi_time),scenics.getBusi_time());
        content_line_2.setText(line2);
    }

}
