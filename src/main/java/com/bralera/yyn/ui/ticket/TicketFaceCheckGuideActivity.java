/*
 * Shows a one-time overlay that places the score layout at a spot on the calling screen.
 * startIntent measures an anchor view and passes its offset below the status bar as a "topMargin"
 * extra. onCreate applies that offset, or closes at once when the offset is missing. Opening and
 * closing use fade animations, and a click on the bound confirm view ends the page.
 */
package com.bralera.yyn.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.utils.BundleExtraUtils;

/**
 * 人脸采集引导页
 */
@Deprecated
public class TicketFaceCheckGuideActivity extends BaseActivity {

    protected View mScoreLayout;
    protected TextView mScoreTv;

    /**
     * Example: an anchor top at 400 px on screen with a 60 px status bar gives topMargin 340. A
     * null anchor, or an offset of 0 or less, starts nothing.
     */
    public static void startIntent(Context context, View anchor) {
        if (anchor != null) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int topMargin = rect.top - PhoneInfoManager.INSTANCE.getStatusBarHeight();
            if (topMargin > 0) {
                Intent intent = new Intent(context, TicketFaceCheckGuideActivity.class);
                intent.putExtra("topMargin", topMargin);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_face_check_guide);

        overridePendingTransition(R.anim.enter_fade_in, R.anim.anim_none);
        // Binding runs after setContentView so the layout views exist to be found and mScoreLayout
        // is set before it is used below.
        ButterKnife.bind(this);

        int topMargin = BundleExtraUtils.getIntExtra(getIntent(), "topMargin", 0);
        if (topMargin > 0) {
            // The cast requires mScoreLayout's parent to be a RelativeLayout. Any other parent
            // throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScoreLayout.getLayoutParams();
            params.topMargin = topMargin;
            mScoreLayout.setLayoutParams(params);
            // The shown flag is stored only when the overlay is actually positioned, so a launch
            // without a usable offset does not count.
            AppConfigStore.markTicketFaceCheckGuideShown();
        } else {
            // A missing or non-positive extra (default 0) closes the page at once.
            finish();
        }
    }

    @Override
    public void finish() {
        // Overriding finish makes every close, including the one from onClick, fade out.
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.enter_fade_out);
    }

    /**
     * The binding class hooks this to the confirm view's click.
     */
    public void onClick() {
        this.finish();
    }
}
