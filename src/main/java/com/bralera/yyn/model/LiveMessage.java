package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The type Live message.
 */
@Keep
public class LiveMessage implements Parcelable {

    /**
     * Either message may be null. writeParcelable writes the null, and the Parcel constructor
     * reads it back as null.
     */
    private TopUserMsgBean top_user_msg;
    private SystemMsgBean system_msg;

    /**
     * Instantiates a new Live message.
     */
    public LiveMessage() {
    }

    /**
     * Gets system msg.
     *
     * @return the system msg
     */
    public SystemMsgBean getSystem_msg() {
        // Returns null when no system message was set, unlike the nested beans' string getters,
        // which fall back to an empty string.
        return system_msg;
    }

    /**
     * Gets top user msg.
     *
     * @return the top user msg
     */
    public TopUserMsgBean getTop_user_msg() {
        return top_user_msg;
    }

    /**
     * Sets system msg.
     *
     * @param system_msg the system msg
     */
    public void setSystem_msg(SystemMsgBean system_msg) {
        this.system_msg = system_msg;
    }

    /**
     * Sets top user msg.
     *
     * @param top_user_msg the top user msg
     */
    public void setTop_user_msg(TopUserMsgBean top_user_msg) {
        this.top_user_msg = top_user_msg;
    }

    /**
     * No file descriptors are carried, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay top user message first, then system message, matching
        // LiveMessage(Parcel). Changing only one side hands each bean the other's bytes on read.
        dest.writeParcelable(this.top_user_msg, flags);
        dest.writeParcelable(this.system_msg, flags);
    }

    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<LiveMessage> CREATOR =
            new Parcelable.Creator<LiveMessage>() {
                @Override
                public LiveMessage createFromParcel(Parcel source) {
                    return new LiveMessage(source);
                }

                @Override
                public LiveMessage[] newArray(int size) {
                    return new LiveMessage[size];
                }
            };

    /**
     * Reads in the same order writeToParcel wrote. Each class loader is the bean's own, so
     * readParcelable can find that bean's CREATOR.
     */
    protected LiveMessage(Parcel in) {
        this.top_user_msg = in.readParcelable(TopUserMsgBean.class.getClassLoader());
        this.system_msg = in.readParcelable(SystemMsgBean.class.getClassLoader());
    }

    /**
     * The type System msg bean.
     */
    public static class SystemMsgBean implements Parcelable {
        /**
         * Fields may hold null. writeString accepts null and readString returns it, so a null
         * field survives a parcel round trip.
         */
        private String msg;
        private String head_img_url;
        private String url;

        /**
         * Instantiates a new System msg bean.
         */
        public SystemMsgBean() {
        }

        /**
         * Gets head img url.
         *
         * @return the head img url
         */
        public String getHead_img_url() {
            // Never returns null: an unset or null value gives an empty string.
            return head_img_url == null ? "" : head_img_url;
        }

        /**
         * Gets msg.
         *
         * @return the msg
         */
        public String getMsg() {
            return msg == null ? "" : msg;
        }

        /**
         * Gets url.
         *
         * @return the url
         */
        public String getUrl() {
            return url == null ? "" : url;
        }

        /**
         * Sets head img url.
         *
         * @param head_img_url the head img url
         */
        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        /**
         * Sets msg.
         *
         * @param msg the msg
         */
        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Sets url.
         *
         * @param url the url
         */
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is msg, head_img_url, url, and it must match SystemMsgBean(Parcel). All
            // three are strings, so a mismatch raises no error and silently swaps values.
            dest.writeString(this.msg);
            dest.writeString(this.head_img_url);
            dest.writeString(this.url);
        }

        /**
         * The constant CREATOR.
         */
        public static final Parcelable.Creator<SystemMsgBean> CREATOR =
                new Parcelable.Creator<SystemMsgBean>() {
                    @Override
                    public SystemMsgBean createFromParcel(Parcel source) {
                        return new SystemMsgBean(source);
                    }

                    @Override
                    public SystemMsgBean[] newArray(int size) {
                        return new SystemMsgBean[size];
                    }
                };

        /**
         * Reads the three strings in exactly the order writeToParcel wrote them.
         */
        protected SystemMsgBean(Parcel in) {
            this.msg = in.readString();
            this.head_img_url = in.readString();
            this.url = in.readString();
        }
    }

    /**
     * The type Top user msg bean.
     */
    public static class TopUserMsgBean implements Parcelable {
        private String name;
        private String head_img_url;
        private String msg;

        /**
         * Instantiates a new Top user msg bean.
         */
        public TopUserMsgBean() {
        }

        /**
         * Gets head img url.
         *
         * @return the head img url
         */
        public String getHead_img_url() {
            return head_img_url == null ? "" : head_img_url;
        }

        /**
         * Gets msg.
         *
         * @return the msg
         */
        public String getMsg() {
            return msg == null ? "" : msg;
        }

        /**
         * Gets name.
         *
         * @return the name
         */
        public String getName() {
            return name == null ? "" : name;
        }

        /**
         * Sets head img url.
         *
         * @param head_img_url the head img url
         */
        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        /**
         * Sets msg.
         *
         * @param msg the msg
         */
        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Sets name.
         *
         * @param name the name
         */
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is name, head_img_url, msg. This differs from SystemMsgBean's order, so
            // the two bodies are not interchangeable.
            dest.writeString(this.name);
            dest.writeString(this.head_img_url);
            dest.writeString(this.msg);
        }

        /**
         * The constant CREATOR.
         */
        public static final Parcelable.Creator<TopUserMsgBean> CREATOR =
                new Parcelable.Creator<TopUserMsgBean>() {
                    @Override
                    public TopUserMsgBean createFromParcel(Parcel source) {
                        return new TopUserMsgBean(source);
                    }

                    @Override
                    public TopUserMsgBean[] newArray(int size) {
                        return new TopUserMsgBean[size];
                    }
                };

        /**
         * Must mirror writeToParcel: name, then head_img_url, then msg.
         */
        protected TopUserMsgBean(Parcel in) {
            this.name = in.readString();
            this.head_img_url = in.readString();
            this.msg = in.readString();
        }
    }
}
