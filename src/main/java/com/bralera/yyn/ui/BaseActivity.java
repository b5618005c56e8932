/*
 * Base for the app's activities: it keeps each instance that opts in through isAddInSet in a
 * static list, sets up an ImmersionBar status bar in onCreate, pins the font scale to 1, reports
 * resume and pause to AnalyticsManager, and logs failures when saving or restoring state.
 * Subclasses change this behaviour by overriding the boolean hooks, which onCreate, onDestroy and
 * setContentView read. When isSlidingGesture returns true, setContentView wraps the layout in a
 * sliding pane, and opening the pane fully finishes the activity. The status-bar setters pass
 * mImmersionBar to StatusBarUtils, so they rely on onCreate having built it.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.ui.view.CustomSlidingPaneLayout;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.InputMethodLeakFix;
import com.bralera.yyn.utils.StatusBarUtils;

import debug.log.ErrorLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    static {
        // This runs once, when the class is first loaded, so it is already in effect before any
        // subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Live instances in creation order: onCreate appends and onDestroy removes, both only when
     * isAddInSet returns true. It is one plain ArrayList shared by all instances and read by
     * finishAll and isContainsActivity.
     */
    public static ArrayList<BaseActivity> sActivityActive = new ArrayList<>();
    /**
     * Stays null when isEnableImmersionMode returns false; the status-bar setters below pass it on
     * as it is.
     */
    public ImmersionBar mImmersionBar = null;

    private CustomSlidingPaneLayout mCustomSlidingPaneLayout;

    /**
     * finish only schedules destruction, so onDestroy does not remove entries from the list while
     * this loop runs.
     */
    public static void finishAll() {
        for (BaseActivity activity : sActivityActive) {
            activity.finish();
        }
    }

    /**
     * 进入沉浸式模式
     * 默认在 onCreate 中进行调用
     */
    protected void enterImmersionMode() {
        mImmersionBar = ImmersionBar.with(this);
        // immersionConfig runs before init so a subclass can adjust the builder first; when
        // isAutoInitImmersion returns false, the subclass must call mImmersionBar.init() itself.
        immersionConfig(mImmersionBar);
        if (isAutoInitImmersion()) {
            // 默认一进入 activity 就使用沉浸式
            mImmersionBar.init();
        }
    }

    /**
     * 这样防止修改字体大小对布局造成影响
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();

        // At font scale 1 the resources are returned untouched; otherwise a new Configuration
        // holding only fontScale 1 is written into these Resources before they are returned.
        if (configuration.fontScale == 1) {
            return resources;
        }

        configuration = new Configuration();
        configuration.fontScale = 1;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 自定义沉浸式栏修改
     */
    protected ImmersionBar immersionConfig(ImmersionBar immersionBar) {
        // enterImmersionMode ignores the returned value, so an override must make its changes on
        // the builder it is given.
        return StatusBarUtils.applyDefaultBar(immersionBar);
    }

    /**
     * Activity栈是否已经包含当前要检查的Activity
     *
     * @return true 包含当前Activity class，false不包含
     */
    protected boolean isContainsActivity(Class clazz) {
        // Scans from the newest entry; the match uses exact class equality, so an instance of a
        // subclass of clazz does not count.
        for (int i = sActivityActive.size() - 1; i >= 0; i--) {
            if (sActivityActive.get(i).getClass().equals(clazz)) {
                return true;
            }
        }

        return false;
    }

    // 允许退出activity
    protected boolean isSlidingGesture() {
        return false;
    }

    // 是否开启透明状态栏
    protected boolean isEnableImmersionMode() {
        return true;
    }

    // 自动进入沉浸式模式
    protected boolean isAutoInitImmersion() {
        return true;
    }

    // 添加进Activity的堆栈数组中，默认添加
    protected boolean isAddInSet() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is added before the intent check, so an activity that finishes at once is
        // still removed in onDestroy; isAddInSet must return the same value there or the list
        // keeps a stale entry.
        if (isAddInSet()) {
            sActivityActive.add(this);
        }

        // A missing intent ends the activity before the immersion setup, but subclass code that
        // follows super.onCreate still runs.
        if (getIntent() == null) {
            finish();
            return;
        }

        // 执行透明状态栏初始化
        if (isEnableImmersionMode()) {
            // If the setup fails, the failure is logged and not rethrown; mImmersionBar may then
            // be built but not initialised.
            try {
                enterImmersionMode();
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isAddInSet()) {
            sActivityActive.remove(this);
        }

        InputMethodLeakFix.fixInputMethodLeak(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.onActivityPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.onActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // 保存的状态超过 500KB 时清空
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The size is measured by marshalling the bundle into a temporary Parcel, which is
                // recycled before the check. On Android N and later, a result above 500 * 1024 =
                // 512000 bytes empties the bundle before super adds its own entries, so everything
                // put in before this call is lost.
                Parcel parcel = Parcel.obtain();
                parcel.writeValue(outState);
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                if (bytes.length > 500 * 1024) {
                    outState.clear();
                }
            }

            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    // 支持侧拉回退
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        try {
            if (isSlidingGesture()) {
                // The sliding layout becomes the content and the caller's layout is inflated into
                // the pane, so findViewById still finds the views of layoutResID.
                super.setContentView(R.layout.layout_sliding);
                mCustomSlidingPaneLayout = findViewById(R.id.activity_sliding_SlidingPanel);
                try {
                    // 去掉侧滑面板的露出宽度
                    Field overhang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
                    overhang.setAccessible(true);
                    overhang.set(mCustomSlidingPaneLayout, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mCustomSlidingPaneLayout.setSliderFadeColor(ContextCompat.getColor(this, android.R.color.transparent));
                View.inflate(this, layoutResID, mCustomSlidingPaneLayout);
                final View maskView = findViewById(R.id.activity_sliding_mask);
                mCustomSlidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
                    @Override
                    public void onPanelSlide(@NonNull View panel, float slideOffset) {
                        // Offset 0 (closed) gives alpha 1 and offset 0.5 gives alpha 0.5, so the
                        // mask fades as the pane opens; once it is fully open, onPanelOpened
                        // finishes the activity.
                        maskView.setAlpha((float) (1.0 - slideOffset));
                    }

                    @Override
                    public void onPanelOpened(@NonNull View panel) {
                        finish();
                    }

                    @Override
                    public void onPanelClosed(@NonNull View panel) {

                    }
                });
            } else {
                // 不支持侧拉回退
                super.setContentView(layoutResID);
            }
        } catch (Exception e) {
            // Any failure during inflation or sliding setup is logged and the activity is closed.
            ErrorLogger.logException(e);
            finish();
        }
    }

    protected final void setSlidingGesture(boolean enable) {
        // Only usable after setContentView ran with isSlidingGesture returning true; otherwise
        // this field is still null.
        mCustomSlidingPaneLayout.setCustomCanSlide(enable);
    }

    protected void setTitleBoldStyle(TitleBar titleBar) {
        // Both title styles set text size 16 and color_333333 on the title text; only this variant
        // also sets a bold typeface, and a null bar is ignored.
        if (titleBar != null) {
            titleBar.getTitleTv().setTypeface(null, Typeface.BOLD);
            titleBar.getTitleTv().setTextSize(16);
            titleBar.getTitleTv().setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.color_333333));
        }
    }

    protected void setTitleStyle(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.getTitleTv().setTextSize(16);
            titleBar.getTitleTv().setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.color_333333));
        }
    }

    /**
     * 设置渐变顶部栏目
     */
    public synchronized void setTransitionImmersionBar(View gradientView, float beginAlpha) {
        // These synchronized setters hand mImmersionBar to StatusBarUtils, so they depend on
        // onCreate having created it.
        StatusBarUtils.setStatusBarTransition(mImmersionBar, gradientView, beginAlpha);
    }

    /**
     * 设置沉浸式
     */
    public synchronized void setTransparentImmersionBar(@Nullable View addViewAboveTitleBar) {
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, addViewAboveTitleBar);
    }

    /**
     * 设置普通的白色沉浸式
     */
    public synchronized void setWhiteImmersionBar() {
        StatusBarUtils.setDefaultStatusBar(mImmersionBar);
    }

    public synchronized void setWhiteImmersionBar(@Nullable View addViewAboveTitleBar) {
        StatusBarUtils.setDefaultStatusBar(mImmersionBar, addViewAboveTitleBar);
    }

    // 获取当前的Activity
    public Activity getActivity() {
        return this;
    }
}
