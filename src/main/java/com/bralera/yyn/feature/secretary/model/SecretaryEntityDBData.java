package com.bralera.yyn.feature.secretary.model;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "secretaryentitydb")
public class SecretaryEntityDBData {
    /**
     * Constant 20 shared with callers; nothing in this entity enforces it.
     */
    public static final int LIMIT_SIZE = 20;
    /**
     * With autoGenerate, inserting a row whose id is 0 lets the database assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int secretaryid;

    // 创建时间
    @ColumnInfo(name = "createdate")
    private long createDate;

    // secretary消息体
    @ColumnInfo(name = "secretary_json")
    private String secretaryJson;

    public long getCreateDate() {
        return createDate;
    }

    public String getSecretaryJson() {
        return secretaryJson;
    }

    public int getSecretaryid() {
        return secretaryid;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setSecretaryJson(String secretaryJson) {
        this.secretaryJson = secretaryJson;
    }

    public void setSecretaryid(int secretaryid) {
        this.secretaryid = secretaryid;
    }
}
