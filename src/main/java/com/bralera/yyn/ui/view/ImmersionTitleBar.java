/*
 * Title bar that moves the status bar between transparent, transitional and white immersion as the
 * content scrolls. attach stores the activity and the status bar helper, then resets to
 * transparent. After that, onContentScrollChanged picks a mode from the vertical offset. Each mode
 * setter records the mode and forwards it to the activity and to the helper, skipping either one
 * when it is null.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.StatusBarUtils;

/**
 * 沉浸式titlebar
 * 需要先调用attach方法
 */
public class ImmersionTitleBar extends TitleBar {

    /**
     * 100 dp in pixels; scroll offsets below this fade between transparent and white.
     */
    private float transitionThreshold = DisplayUtil.dpToPixelsFloat(50.0F) * 2.0F;
    protected StatusBarUtils.StatusBarMode immersionHelper;
    protected BaseActivity activity;
    /**
     * 0 means transparent, 1 means white and 2 means transition.
     */
    protected int mode = 0;

    public ImmersionTitleBar(Context context) {
        this(context, null);
    }

    public ImmersionTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmersionTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The bar starts with no background, so the content underneath shows through.
        titleBarLayout.setBackground(null);
    }

    public void attach(BaseActivity activity, StatusBarUtils.StatusBarMode immersionHelper) {
        this.activity = activity;
        this.immersionHelper = immersionHelper;
        setTransparentImmersion();
    }

    /**
     * 根据外部滚动距离在透明、过渡和白色沉浸模式之间切换
     */
    public void onContentScrollChanged(int l, int t, int oldl, int oldt) {
        // Example: at density 3 the threshold is 300 px, so t = 150 gives ratio 0.5. t = 0 gives
        // ratio 0, which also resets the bar to transparent.
        if(t < transitionThreshold) {
            float ratio = (float)t / transitionThreshold;
            setTransitionMode(ratio);
            if(0F == ratio) {
                setTransparentImmersion();
            }
        } else  if(mode != 1) {
            setWhiteImmersion();
        }
    }

    public void setTransparentImmersion() {
        mode = 0;
        if(activity != null) {
            activity.setTransparentImmersionBar(this);
        }
        if(immersionHelper != null) {
            immersionHelper.setTransparentMode(this);
        }
    }

    public void setTransitionMode(float transitionRatio) {
        mode = 2;
        if(activity != null) {
            activity.setTransitionImmersionBar(this, transitionRatio);
        }
        if(immersionHelper != null) {
            immersionHelper.setTransitionMode(this, transitionRatio);
        }
    }

    public void setWhiteImmersion() {
        mode = 1;
        if(activity != null) {
            activity.setWhiteImmersionBar(this);
        }
        if(immersionHelper != null) {
            immersionHelper.setLightMode(this);
        }
    }
}
