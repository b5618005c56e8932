/*
 * Adapter without looping: positions map one-to-one to views, starting at page zero.
 */
package com.bralera.yyn.ui.view.cycleview;

public class NonLoopPagerAdapter extends LoopPagerAdapter {
    @Override
    int getStartPosition() {
        return 0;
    }

    @Override
    int getRealItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
