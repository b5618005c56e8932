/*
 * Response wrapper for a nearby-site lookup, holding the site page as data and the server
 * timestamp as text.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class CarrentalNearbyPoiResponse extends NetResponse {

    /**
     * timestamp : 1478849999000
     * data : {"list":[{"id":"站点id","name":"站点名称","address":"地址","amplitude":"185.11","lat":"23.22417400","lng":"15.15650000","province":"省","city":"市","area":"区","type":"网点类型 0：机场，1：火车站，2：汽车站，3：酒店，4：机场园中园，5：火车站园中园，6：汽车站园中园，7：酒店园中园，8:其他园中园","airport_cover":"机场覆盖：0-不覆盖，1-覆盖","airport_code":"机场代码：三字码（n字符串）","airport_certificate_flag":"机场证件（整数型0-不需要，1-需要）","money":"受理金额","account_bank":"归属银行","salesId":"销售人员id：（长整型，结合内部接口使用）","channelAreaId":"渠道区域ID（长整型，结合内部接口使用）","offsetTime":"偏移时间","priceMin":"最低价(integer类型)"}],"next_offset":"下一页偏移量(integer类型)","has_next":"是否有下一页(boolean类型)"}
     */

    private CarrentalNearByPoiBean data;
    /**
     * Kept as a String, so a value such as "1478849999000" must be parsed before it can be used as
     * a number.
     */
    private String timestamp;

    /**
     * May return null; CarrentalNearByPoiBean.getList guards only the list inside data.
     */
    public CarrentalNearByPoiBean getData() {
        return data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setData(CarrentalNearByPoiBean data) {
        this.data = data;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


}
