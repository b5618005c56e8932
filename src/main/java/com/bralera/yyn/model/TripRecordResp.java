/*
 * A network response carrying a list of TripRecordModel entries.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

public class TripRecordResp extends NetResponse {

    private List<TripRecordModel> data;

    /**
     * Stores an empty list when data is null, so this never returns null.
     */
    public List<TripRecordModel> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
