/*
 * A header row that shows a city image, a city name and a subtitle from its own inflated layout.
 * Every constructor leads to initView, which inflates the layout into this view and binds the
 * child fields, so bind can use them afterwards. bind fills the three views, sets the click
 * listener for the whole header and applies equal left and right padding.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CodeUtil;

public class DestTabScenicCityHeader extends ConstraintLayout {

    AsyncImageView mDestScenicCityHeaderAiv; // 图片

    TextView mDestScenicCityHeaderNameTv;//城市名字

    TextView destScenicCityHeaderSubTitleTv;

    public DestTabScenicCityHeader(Context context) {
        this(context, null);
    }

    public DestTabScenicCityHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestTabScenicCityHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the layout's views become children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.view_dest_scenic_city_header, this, true);
        // Fills the three child fields; bind relies on this having run.
        ButterKnife.bind(this);

    }

    public void bind(String cityName, String imgName, String imageUrl, View.OnClickListener listener) {
        // The image view loads from the URL; the other arguments are plain text.
        mDestScenicCityHeaderAiv.setUrl(imageUrl);
        mDestScenicCityHeaderNameTv.setText(cityName);
        destScenicCityHeaderSubTitleTv.setText(imgName);
        setOnClickListener(listener);
        // The padding comes from the px_30 dimension resource and is applied only to the left and
        // right, each time bind runs.
        int padding = CodeUtil.getAppDimension(R.dimen.px_30);
        setPadding(padding, 0, padding, 0);
    }


}
