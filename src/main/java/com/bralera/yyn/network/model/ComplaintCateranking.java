package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A category of the complaint ranking: an extra field of the complaint form. type is "date",
 * "string" or "keypad", name its label, msg its hint, flag 1 when it is required, style its input
 * style and key the key of its value in the extras sent with the complaint.
 */
@Keep
public class ComplaintCateranking {
    private String key;
    private String type;
    private String name;
    private String msg;
    private Integer flag;
    private Integer style;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getFlag() {
        return flag;
    }

    public Integer getStyle() {
        return style;
    }
}
