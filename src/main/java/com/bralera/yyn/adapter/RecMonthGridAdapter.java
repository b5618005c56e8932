package com.bralera.yyn.adapter;

import com.bralera.yyn.network.model.RecScenic;

import java.util.ArrayList;

/**
 * The grid of a month's recommended scenic spots; rows and clicks as RecScenicGridAdapter.
 */
public class RecMonthGridAdapter extends RecScenicGridAdapter {

    public void setData(ArrayList<RecScenic> data) {
        setItems(data);
    }
}
