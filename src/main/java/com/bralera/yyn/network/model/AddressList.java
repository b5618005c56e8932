/*
 * Response model carrying a list of Address entries, returned as an empty list when none was set.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

public class AddressList extends NetResponse {

    private List<Address> data;

    public List<Address> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
