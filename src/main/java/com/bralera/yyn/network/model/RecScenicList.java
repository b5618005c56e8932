/*
 * Response holding recommended scenic spots; getData returns the raw list, which may be null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

/**
 * 推荐景点列表
 */
@Keep
public class RecScenicList extends NetResponse {
    ArrayList<RecScenic> data;

    public ArrayList<RecScenic> getData() {
        return data;
    }
}
