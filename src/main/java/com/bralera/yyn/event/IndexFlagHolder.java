/*
 * Pairs an int index with a boolean flag, both set by the constructor and read through getters.
 */
package com.bralera.yyn.event;

public class IndexFlagHolder {
    int index;
    boolean flag;

    public IndexFlagHolder(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getIndex() {
        return index;
    }
}
