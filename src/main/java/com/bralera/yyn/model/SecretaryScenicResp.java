/*
 * Network response whose data field nests another SecretaryScenicResp, whose list holds the scenic
 * spots.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

public class SecretaryScenicResp extends NetResponse {
    private SecretaryScenicResp data;
    private List<SecretaryScenicModel> list; //景区列表

    public SecretaryScenicResp getData() {
        return data;
    }

    /**
     * Not null-guarded, unlike the other response classes, so a missing list comes back as null.
     */
    public List<SecretaryScenicModel> getList() {
        return list;
    }
}
