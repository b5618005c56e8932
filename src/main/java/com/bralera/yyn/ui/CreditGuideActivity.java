/*
 * Shows an overlay that highlights a credit grade at the screen position of a given view, fading
 * in and out. startIntent measures where that view sits below the status bar and passes that
 * offset and the grade as extras. onCreate reads them back, applies the offset as the top margin
 * of the score layout and shows the grade partly in bold. Tapping the acknowledge button records
 * that the guide was shown and closes the overlay.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.FormatUtils;

public class CreditGuideActivity extends BaseActivity {
    protected View mScoreLayout;
    protected TextView mScoreTv;

    public static void startIntent(Context ctx, View view, String grade) {
        if (view == null || TextUtils.isEmpty(grade)) {
            return;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // The view's visible top in window coordinates minus the status bar height gives the
        // margin that lines the overlay up with the view.
        int topMargin = rect.top - PhoneInfoManager.INSTANCE.getStatusBarHeight();
        // A view that is off screen or under the status bar yields a margin of zero or less, and
        // then nothing is started.
        if (topMargin <= 0) {
            return;
        }
        Intent intent = new Intent(ctx, CreditGuideActivity.class);
        intent.putExtra("grade", grade);
        intent.putExtra("topMargin", topMargin);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean isEnableImmersionMode() {
        return false;
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_guide);
        overridePendingTransition(R.anim.enter_fade_in, R.anim.anim_none);
        ButterKnife.bind(this);
        String grade = BundleExtraUtils.getStringExtra(getIntent(), "grade", "");
        int topMargin = BundleExtraUtils.getIntExtra(getIntent(), "topMargin", 0);
        // The same checks as in startIntent are repeated here, so an intent that lacks either
        // extra closes the screen at once.
        if (topMargin <= 0 || TextUtils.isEmpty(grade)) {
            finish();
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScoreLayout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        mScoreLayout.setLayoutParams(layoutParams);
        // Everything except the last three characters is bold; for a six-character grade,
        // characters 0 to 2 are bold and 3 to 5 stay plain.
        mScoreTv.setText(FormatUtils.boldSpan(grade, 0, grade.length() - 3));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.enter_fade_out);
    }

    public void onClick() {
        // The shown flag is written before the screen closes.
        AppConfigStore.markCreditGuideShown();
        this.finish();
    }
}
