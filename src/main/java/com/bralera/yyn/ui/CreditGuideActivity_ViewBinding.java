/*
 * Connects CreditGuideActivity to its layout: the constructor stores the score layout and score
 * text view in the activity's fields and attaches a debounced click listener to the acknowledge
 * button that calls the activity's onClick. unbind clears those fields, removes that listener and
 * drops the button reference, and fails if it is called a second time.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CreditGuideActivity_ViewBinding implements Unbinder {
    private CreditGuideActivity target;

    private View knownView;

    @UiThread
    public CreditGuideActivity_ViewBinding(CreditGuideActivity target, View source) {
        this.target = target;

        target.mScoreLayout = Utils.findRequiredView(source, R.id.credit_guide_ll, "field 'mScoreLayout'");
        target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.credit_guide_score_tv, "field 'mScoreTv'", TextView.class);
        knownView = Utils.findRequiredView(source, R.id.credit_guide_known_lav, "method 'onClick'");
        // The debouncing listener ignores rapid repeat taps, so onClick is not run twice from a
        // double tap.
        knownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mScoreLayout = null;
        target.mScoreTv = null;

        // Removing the listener means that a tap after unbinding no longer reaches the activity.
        knownView.setOnClickListener(null);
        knownView = null;
    }
}
