/*
 * Models a comment with its author as a nested User and a reply list, and moves between Android
 * components as a Parcel. For both Comment and User, writeToParcel and the Parcel constructor must
 * list fields in the same order with matching types, or every later field is read shifted. String
 * getters route through FormatUtils.nullToEmpty. getUser and getReply_list create and store empty
 * objects on first access, so callers still get objects back from a Comment built empty or
 * unparcelled with nulls.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.CommentDetailInfo;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class Comment implements Parcelable {

    /**
     * Author record; its four strings are written and read in the order userid, nick, head,
     * yn_uid.
     */
    @Keep
    public static class User implements Parcelable {

        private String userid;
        private String nick;
        private String head;
        private String yn_uid;

        public User() {
        }

        public String getHead() {
            return FormatUtils.nullToEmpty(head);
        }

        public String getNick() {
            return FormatUtils.nullToEmpty(nick);
        }

        public String getUserid() {
            return FormatUtils.nullToEmpty(userid);
        }

        public String getYn_uid() {
            return FormatUtils.nullToEmpty(yn_uid);
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setYn_uid(String yn_uid) {
            this.yn_uid = yn_uid;
        }

        /**
         * Returns 0 because nothing written into the parcel is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userid);
            dest.writeString(this.nick);
            dest.writeString(this.head);
            dest.writeString(this.yn_uid);
        }

        protected User(Parcel in) {
            this.userid = in.readString();
            this.nick = in.readString();
            this.head = in.readString();
            this.yn_uid = in.readString();
        }

        /**
         * The framework looks up this static CREATOR to rebuild a User, which is how
         * readParcelable in the Comment constructor obtains the author.
         */
        public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }

    private String id;

    private String coral_id;

    private String parent;

    private User user;

    private String content;

    private String time;

    private String up;

    private String repnum;

    private int is_up;

    /**
     * Defaults to true for instances made with the no-arg constructor; the parcel carries the
     * actual value as its last byte.
     */
    private boolean isReply = true;

    private CommentDetailInfo.InnerData reply_list;

    public Comment() {
    }

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getCoral_id() {
        return FormatUtils.nullToEmpty(coral_id);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public int getIs_up() {
        return is_up;
    }

    public String getParent() {
        return FormatUtils.nullToEmpty(parent);
    }

    /**
     * Creates and stores an empty InnerData on the first call, so later calls return that same
     * object and changes made to it stay on this comment.
     */
    public CommentDetailInfo.InnerData getReply_list() {
        if (reply_list == null) {
            reply_list = new CommentDetailInfo.InnerData();
        }
        return reply_list;
    }

    public String getRepnum() {
        return FormatUtils.nullToEmpty(repnum);
    }

    public String getTime() {
        return FormatUtils.nullToEmpty(time);
    }

    public String getUp() {
        return FormatUtils.nullToEmpty(up);
    }

    /**
     * Uses the same lazy creation as getReply_list: a missing author becomes a stored empty User
     * rather than null.
     */
    public User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public boolean isReply() {
        return isReply;
    }

    /**
     * Reads the raw fields, not the getters. TextUtils.isEmpty treats null and "" alike, so id "5"
     * with coral_id null gives false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(coral_id) && !TextUtils.isEmpty(id);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoral_id(String coral_id) {
        this.coral_id = coral_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public void setReply_list(CommentDetailInfo.InnerData reply_list) {
        this.reply_list = reply_list;
    }

    public void setRepnum(String repnum) {
        this.repnum = repnum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.coral_id);
        dest.writeString(this.parent);
        // writeParcelable records the class name before the content and writes a null marker for a
        // null user. readParcelable then returns null, and getUser fills it in later.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.up);
        dest.writeString(this.repnum);
        dest.writeInt(this.is_up);
        dest.writeParcelable(this.reply_list, flags);
        // Encoded as 1 or 0; the reader tests != 0, so any nonzero byte reads back true.
        dest.writeByte(this.isReply ? (byte) 1 : (byte) 0);
    }

    protected Comment(Parcel in) {
        this.id = in.readString();
        this.coral_id = in.readString();
        this.parent = in.readString();
        // The class loader lets readParcelable resolve the User class named in the stream.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.content = in.readString();
        this.time = in.readString();
        this.up = in.readString();
        this.repnum = in.readString();
        this.is_up = in.readInt();
        this.reply_list = in.readParcelable(CommentDetailInfo.InnerData.class.getClassLoader());
        this.isReply = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
