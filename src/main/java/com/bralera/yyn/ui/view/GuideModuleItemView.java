/*
 * Row view for one scenic spot. It inflates its layout into itself, binds the image and text
 * fields through ButterKnife, and bindScenic fills them from a SecretaryScenicModel.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicModel;

/**
 * 导览模块条目视图
 */
public class GuideModuleItemView extends RelativeLayout {

    AsyncImageView mImageImg;
    TextView mTextScenicName;
    TextView mSubtitleTxt;

    public GuideModuleItemView(Context context) {
        this(context, null);
    }

    public GuideModuleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideModuleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this view; this
        // must happen before bind so the IDs can be found.
        LayoutInflater.from(context).inflate(R.layout.view_guide_module_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Shows the model's image, its name, and its grade as the subtitle. The model must not be
     * null, and calling this again overwrites the three views.
     */
    public void bindScenic(SecretaryScenicModel scenicModel) {
        mImageImg.setUrl(scenicModel.getImage());
        mTextScenicName.setText(scenicModel.getName());
        mSubtitleTxt.setText(scenicModel.getGrade());

    }
}
