/*
 * Receives the chosen item index and any action performed on an item.
 */
package com.bralera.yyn.fragment;

public interface IndexCallback {

    /** 选中某个item后的回调 */
    void onItemSelected(int index);

    /**
     * 某个item执行action后的回调
     * */
    void onItemAction(Integer index, int action);
}
