/*
 * Pager adapter without looping, where pages map one-to-one onto the view list starting at zero.
 */
package com.bralera.yyn.ui.view.cycleview;

public class LinearPagerAdapter extends LoopPagerAdapter {
    int getRealItem(int position) {
        return position;
    }

    int getStartPosition() {
        return 0;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
