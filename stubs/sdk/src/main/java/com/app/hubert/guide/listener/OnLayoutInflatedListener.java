// Stand-in for NewbieGuide's listener (see com.app.hubert.guide.NewbieGuide): called with a page's own
// layout once it is inflated over the activity.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
