/*
 * Response model whose `data` is an ArrayList of Dest entries, returned as-is and possibly null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Dest;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

@Keep
public class CityList extends NetResponse {
    ArrayList<Dest> data;

    public ArrayList<Dest> getData() {
        return data;
    }
}
