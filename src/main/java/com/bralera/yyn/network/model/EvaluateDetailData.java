/*
 * Holds one comment in full and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move all sixteen fields in one fixed order, using
 * writeValue for boxed numbers and flags so nulls survive, and a string list for the images. Only
 * likeCount and isLiked have setters.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import java.util.List;

/**
 * One comment in full; auditStatus 0 waiting, 1 passed, 2 rejected (auditMsg says why).
 */
@Keep
public class EvaluateDetailData implements Parcelable {
    private Integer id;
    private String uid;
    private String resourceId;
    private Integer sceneType;
    private Integer scene;
    private String avatar;
    private String nickName;
    private String createTime;
    private String content;
    private Integer score;
    private List<String> imageList;
    /**
     * isSelf is a nullable Boolean, so null is a third case beside true and false.
     */
    private Boolean isSelf;
    /**
     * auditStatus is a primitive: an object where it is never set holds 0, which the codes above
     * read as waiting.
     */
    private int auditStatus;
    private String auditMsg;
    /**
     * likeCount is a String here, unlike the Integer in Evaluate, so counting up needs parsing and
     * a null check.
     */
    private String likeCount;
    private Boolean isLiked;

    public EvaluateDetailData() {
    }

    public Integer getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Integer getSceneType() {
        return sceneType;
    }

    public Integer getScene() {
        return scene;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public Integer getScore() {
        return score;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public Boolean getIsSelf() {
        return isSelf;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.resourceId);
        dest.writeValue(this.sceneType);
        dest.writeValue(this.scene);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeString(this.createTime);
        dest.writeString(this.content);
        dest.writeValue(this.score);
        // writeStringList records a null list as a length of -1, and createStringArrayList turns
        // that back into null; an empty list comes back as a new empty ArrayList.
        dest.writeStringList(this.imageList);
        dest.writeValue(this.isSelf);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.auditMsg);
        dest.writeString(this.likeCount);
        dest.writeValue(this.isLiked);
    }

    /**
     * Reads each field at the position writeToParcel wrote it; a field added to only one side
     * would make every later read take the wrong value.
     */
    protected EvaluateDetailData(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uid = in.readString();
        this.resourceId = in.readString();
        this.sceneType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scene = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.createTime = in.readString();
        this.content = in.readString();
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageList = in.createStringArrayList();
        this.isSelf = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.auditStatus = in.readInt();
        this.auditMsg = in.readString();
        this.likeCount = in.readString();
        this.isLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The parcel framework finds this field by its name CREATOR to rebuild comments; newArray
     * returns an array of nulls.
     */
    public static final Creator<EvaluateDetailData> CREATOR = new Creator<EvaluateDetailData>() {
        @Override
        public EvaluateDetailData createFromParcel(Parcel source) {
            return new EvaluateDetailData(source);
        }

        @Override
        public EvaluateDetailData[] newArray(int size) {
            return new EvaluateDetailData[size];
        }
    };
}
