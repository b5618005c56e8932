package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * If b() was true at detach, d() is called once on the next attach where b() is false, and then
 * the flag is cleared.
 */
public class LottieAnimView extends LottieAnimationView {
    private boolean resumeOnAttach = false;

    public LottieAnimView(Context context) {
        super(context);
    }

    public LottieAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag stays set if b() is already true at attach.
        if (resumeOnAttach && !b()) {
            d();
            resumeOnAttach = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (b()) {
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }
}
