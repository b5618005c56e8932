/*
 * Models a comment and parcels it, with all its replies, for transfer between Android components.
 * A comment has an author, content, time, up count, reply count, an integer liked flag, and a list
 * of replies that are themselves ReplyComment objects. writeToParcel and the Parcel constructor
 * handle fields in one shared order, and the reply list recurses through CREATOR, so nested
 * replies of any depth travel with the parent. getReply_list and getUser create and store an empty
 * list or a blank User on first read when none is set, so they never return null.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class ReplyComment implements Parcelable {
    /**
     * id : string
     * coral_id : string
     * parent : string
     * user : {"userid":"string","nick":"string","head":"string","yn_uid":"string"}
     * content : string
     * time : string
     * up : string
     * repnum : string
     * reply_list : [{"id":"string","coral_id":"string","parent":"string","user":{"userid":"string","nick":"string","head":"string","yn_uid":"string"},"content":"string","time":"string","up":"string","repnum":"string","is_up":0,"reply_list":[]}]
     * is_up : 0
     */

    private String id;
    private String coral_id;
    private String parent;
    private User user;
    private String content;
    private String time;
    private String up;
    private String repnum;
    /**
     * Kept as an int, matching the response shape above, and parcelled with writeInt. It is never
     * converted to a boolean here.
     */
    private int is_up;
    private ArrayList<ReplyComment> reply_list;

    /**
     * Defaults to true for comments made with the no-argument constructor. The Parcel constructor
     * overwrites it with the parcelled byte.
     */
    private boolean isReply = true;

    /**
     * The read order must match writeToParcel field for field. The user and the reply list sit in
     * the middle, so a mismatch corrupts every field after them.
     */
    protected ReplyComment(Parcel in) {
        id = in.readString();
        coral_id = in.readString();
        parent = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        content = in.readString();
        time = in.readString();
        up = in.readString();
        repnum = in.readString();
        is_up = in.readInt();
        // Uses this class's own CREATOR, so each reply is rebuilt by this constructor, and its
        // replies in turn. A list written as null reads back as null.
        reply_list = in.createTypedArrayList(CREATOR);
        isReply = in.readByte() != 0;
    }

    public static final Creator<ReplyComment> CREATOR = new Creator<ReplyComment>() {
        @Override
        public ReplyComment createFromParcel(Parcel in) {
            return new ReplyComment(in);
        }

        @Override
        public ReplyComment[] newArray(int size) {
            return new ReplyComment[size];
        }
    };

    public ReplyComment() {

    }

    public String getContent() {
        return content == null ? "" : content;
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
     * Creates and keeps an empty list when none is set. Replies that callers add to the returned
     * list therefore stay on this comment.
     */
    public ArrayList<ReplyComment> getReply_list() {
        if (reply_list == null) {
            reply_list = new ArrayList<>();
        }
        return reply_list;
    }

    public String getRepnum() {
        return repnum == null ? "" : repnum;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getUp() {
        return up == null ? "" : up;
    }

    /**
     * Uses the same lazy default as getReply_list. A comment with no author gets a blank User
     * stored on it, whose getters then return "".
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
     * Checks the raw fields: both coral_id and id must be non-null and non-empty. An id of "12"
     * with an empty coral_id fails.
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

    public void setReply_list(ArrayList<ReplyComment> reply_list) {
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
        dest.writeString(id);
        dest.writeString(coral_id);
        dest.writeString(parent);
        dest.writeParcelable(user, flags);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(up);
        dest.writeString(repnum);
        dest.writeInt(is_up);
        // Writes the field directly rather than through getReply_list. A list that was never read
        // or set is therefore parcelled as null.
        dest.writeTypedList(reply_list);
        dest.writeByte((byte) (isReply ? 1 : 0));
    }

    /**
     * Author of a comment: user id, nick, head and yn_uid strings, with each getter returning ""
     * for null. It parcels the four strings and reads them back in the same order.
     */
    @Keep
    public static class User implements Parcelable {
        /**
         * userid : string
         * nick : string
         * head : string
         * yn_uid : string
         */

        private String userid;
        private String nick;
        private String head;
        private String yn_uid;

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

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

        protected User(Parcel in) {
            userid = in.readString();
            nick = in.readString();
            head = in.readString();
            yn_uid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
            dest.writeString(nick);
            dest.writeString(head);
            dest.writeString(yn_uid);
        }
    }
}
