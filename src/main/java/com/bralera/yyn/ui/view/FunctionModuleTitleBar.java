/*
 * A horizontal header row with a title and a "more" arrow that forwards clicks on the whole bar to
 * a replaceable listener. The three-argument constructor reads the initial title and arrow flag
 * from the FunctionModuleTitleBar styleable before calling init, so init can apply them right
 * after inflating and binding. setTitleAndArrow later overrides both at bind time.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class FunctionModuleTitleBar extends LinearLayout {

    TextView mTitleTxt;
    ImageView mMoreArrowImg;

    private String title;
    /**
     * Defaults to true when the attribute is absent; only init reads it.
     */
    boolean showMoreArrow;

    public FunctionModuleTitleBar(Context context) {
        this(context, null);
    }

    public TextView getTitleText(){
        return mTitleTxt;
    }


    /**
     * Null until set; the bar's own click handler checks it on every click, so clicks before a
     * listener is set do nothing.
     */
    private View.OnClickListener lookAllClickListener;
    public void setOnLookAllClickerListener(View.OnClickListener listener) {
        lookAllClickListener = listener;
    }

    public FunctionModuleTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_function_module_title_bar, this, true);
        ButterKnife.bind(this);

        mTitleTxt.setText(title);
        if (showMoreArrow) {
            mMoreArrowImg.setVisibility(VISIBLE);
        } else {
            // The initial hide uses INVISIBLE and keeps the arrow's space, whereas
            // setTitleAndArrow hides it with GONE.
            mMoreArrowImg.setVisibility(INVISIBLE);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookAllClickListener != null) {
                    lookAllClickListener.onClick(v);
                }
            }
        });
    }

    public FunctionModuleTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is read as the title string and index 1 as the arrow flag; recycle must follow
        // both reads and come before init uses the values.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionModuleTitleBar);
        title = typeArray.getString(0);
        showMoreArrow = typeArray.getBoolean(1, true);
        typeArray.recycle();
        init(context);
    }

    public void setTitleAndArrow(String title, boolean showMoreArrow) {
        mTitleTxt.setText(title);
        if (showMoreArrow) {
            mMoreArrowImg.setVisibility(VISIBLE);
        } else {
            mMoreArrowImg.setVisibility(GONE);
        }
    }
}
