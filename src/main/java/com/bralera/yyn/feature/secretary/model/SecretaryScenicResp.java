/*
 * A network response extending NetResponse whose data nests another SecretaryScenicResp, so a
 * SecretaryScenicModel list can sit at either level, reached as getList() or getData().getList().
 */
package com.bralera.yyn.feature.secretary.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

@Keep
public class SecretaryScenicResp extends NetResponse {

    private SecretaryScenicResp data;
    private List<SecretaryScenicModel> list;

    public SecretaryScenicResp getData() {
        return data;
    }

    public List<SecretaryScenicModel> getList() {
        return list;
    }

}
