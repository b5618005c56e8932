/*
 * Network response that wraps a list of secretary messages under data, inheriting the common
 * response fields from NetResponse.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.feature.secretary.model.SecretaryModel;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

public class SecretaryModelResp extends NetResponse {
    public static String PARAM_WELCOM = "welcome"; //问候语

    private List<SecretaryModel> data;

    /**
     * Never returns null: a missing list is replaced with a stored empty ArrayList.
     */
    public List<SecretaryModel> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
