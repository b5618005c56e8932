/*
 * Models a network reply with the comments for a scenic resource: a NetResponse subclass holding a
 * timestamp string and a DataBean, which carries an evaluated flag, one ScoreBean of score fields
 * and a list of CommentListBean entries. Data comes in through the setters and goes out through
 * the getters with no conversion, so null fields reach callers as null. The one exception is
 * getImageUrlList, which runs the stored list through ListUtils.sanitize before handing it back.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;

/**
 * 景区详情中的评论
 */
public class DestScenicCommentResponse extends NetResponse {

    /**
     * Null until set, and getData returns it unchecked, so callers must check for null before
     * reading the evaluated flag, score or list.
     */
    private DataBean data;
    /**
     * Kept as the raw string; nothing in this class parses it.
     */
    private String timestamp;

    public DataBean getData() {
        return data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * Groups the three parts of the reply. Each of its accessors reads or writes a field directly,
     * and list and score stay null when never set.
     */
    public static class DataBean {

        /**
         * Exposed through isEvaluated and setEvaluated; false when never set.
         */
        private boolean isEvaluated;
        private ScoreBean score;
        /**
         * May be null or empty. getList hands back the stored reference, so edits made through it
         * change this bean.
         */
        private List<CommentListBean> list;

        public List<CommentListBean> getList() {
            return list;
        }

        public ScoreBean getScore() {
            return score;
        }

        public boolean isEvaluated() {
            return isEvaluated;
        }

        public void setEvaluated(boolean evaluated) {
            isEvaluated = evaluated;
        }

        public void setList(List<CommentListBean> list) {
            this.list = list;
        }

        public void setScore(ScoreBean score) {
            this.score = score;
        }

        /**
         * Holds five int counters named one to five, next to score and total, which are kept as
         * strings. None of them are computed or cross-checked here.
         */
        public static class ScoreBean {

            private String resourceId;
            private int one;
            private int two;
            private int three;
            private int four;
            private int five;
            private String score;
            private String total;

            public int getFive() {
                return five;
            }

            public int getFour() {
                return four;
            }

            public int getOne() {
                return one;
            }

            public String getResourceId() {
                return resourceId;
            }

            public String getScore() {
                return score;
            }

            /**
             * Reads scoreMsg, which is declared below the setters. Like the other String fields,
             * it returns null when never set.
             */
            public String getScoreMsg() {

                return scoreMsg;
            }

            public int getThree() {
                return three;
            }

            public String getTotal() {
                return total;
            }

            public int getTwo() {
                return two;
            }

            public void setFive(int five) {
                this.five = five;
            }

            public void setFour(int four) {
                this.four = four;
            }

            public void setOne(int one) {
                this.one = one;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setScoreMsg(String scoreMsg) {

                this.scoreMsg = scoreMsg;
            }

            public void setThree(int three) {
                this.three = three;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setTwo(int two) {
                this.two = two;
            }

            /**
             * Declared after its accessors. Java lets methods use a field declared later in the
             * class, so this placement has no effect.
             */
            private String scoreMsg;

        }

        /**
         * One comment entry. Each accessor except getImageUrlList only stores or returns its
         * field.
         */
        public static class CommentListBean {

            private String resourceName;
            private String sceneName;
            private int id;
            private String content;
            private String avatar;
            private String resourceId;
            /**
             * Held and returned as given; no masking or formatting is applied in this class.
             */
            private String phone;
            private String createTime;
            /**
             * recommendFlag, scene, sceneType and score are plain ints, 0 when never set.
             * sceneTypeName is a separate string and is not derived from sceneType here.
             */
            private int recommendFlag;
            private int scene;
            private int sceneType;
            private String sceneTypeName;
            private int score;
            private int likeCount;
            private String nickName;
            private String uid;

            /**
             * Backs the setImageUrlList and getImageUrlList pair; no accessor uses the name
             * imageList.
             */
            private List<String> imageList;
            public void setImageUrlList(List<String> imageList) {
                this.imageList = imageList;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRecommendFlag(int recommendFlag) {
                this.recommendFlag = recommendFlag;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public void setScene(int scene) {
                this.scene = scene;
            }

            public void setSceneType(int sceneType) {
                this.sceneType = sceneType;
            }

            public void setSceneTypeName(String sceneTypeName) {
                this.sceneTypeName = sceneTypeName;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * createTimeStamp is a long kept apart from the createTime string. Neither is derived
             * from the other here, so a bean can carry one without the other.
             */
            public long getCreateTimeStamp() {
                return createTimeStamp;
            }

            public void setCreateTimeStamp(long createTimeStamp) {
                this.createTimeStamp = createTimeStamp;
            }

            private long createTimeStamp;

            public int getId() {
                return id;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhone() {
                return phone;
            }

            public int getRecommendFlag() {
                return recommendFlag;
            }

            public String getResourceId() {
                return resourceId;
            }

            public int getScene() {
                return scene;
            }

            public int getSceneType() {
                return sceneType;
            }

            public String getSceneTypeName() {
                return sceneTypeName;
            }

            public int getScore() {
                return score;
            }

            public String getUid() {
                return uid;
            }


            /**
             * Passes the stored list to ListUtils.sanitize and then returns that same reference.
             * Whatever sanitize does to the list in place therefore also stays in this bean for
             * later calls.
             */
            public List<String> getImageUrlList() {
                List<String> imageList = this.imageList;
                ListUtils.sanitize(imageList);
                return imageList;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getSceneName() {
                return sceneName;
            }

            public String getContent() {
                return content;
            }


            public void setResourceName(String resourceName) {
                this.resourceName = resourceName;
            }

            public void setSceneName(String sceneName) {
                this.sceneName = sceneName;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
