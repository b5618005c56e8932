/*
 * Holds one comment from a list of comments as boxed values, so any missing number or flag reads
 * as null, not 0 or false. Only likeCount and isLiked have setters, so those two are the only
 * values that can change after the object is filled.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A user's comment on a scenic spot or product, with its likes.
 */
@Keep
public class Evaluate {
    private Integer id;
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
     * likeCount is an Integer here, so code that adds one must handle null first;
     * EvaluateDetailData keeps the same count as a String.
     */
    private Integer likeCount;
    private Boolean isLiked;

    public Integer getId() {
        return id;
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

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }
}
