/*
 * Click handler that calls onMultiClick once requiredClicks taps arrive, each within 500 ms of the
 * one before it.
 */
package app.listener;

import android.view.View;

public abstract class MultiClickListener implements View.OnClickListener {
    private int clickCount = 0;
    private long lastClickTime = 0;
    private int requiredClicks;

    public MultiClickListener(int requiredClicks) {
        this.requiredClicks = requiredClicks;
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        // A longer gap restarts the count at 1. With 3 required, taps at 0, 300 and 700 ms fire on
        // the third, and each further quick tap fires again.
        if ((time - lastClickTime) > 500) {
            clickCount = 1;
        } else {
            clickCount++;
        }
        lastClickTime = System.currentTimeMillis();

        if(clickCount >= requiredClicks) {
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
