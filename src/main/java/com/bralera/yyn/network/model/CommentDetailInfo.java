/*
 * Response model for one comment thread. InnerData holds the thread's ids, a total, a `last`
 * value, an int hasnext flag, the original comment and a reply list. InnerData implements
 * Parcelable so it can travel through Android Parcels. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR is what the platform calls to rebuild
 * instances. getRep_list creates and stores an empty list when none is present.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CommentDetailInfo extends NetResponse {

    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    @Keep
    public static class InnerData implements Parcelable {
        private String comment_id;
        private String coral_id;
        /**
         * Both are ints, so an absent value reads as 0. hasnext is a flag carried as an int rather
         * than a boolean.
         */
        private int total;
        private String last;
        private int hasnext;

        private Comment ori_comm;
        private List<Comment> rep_list;

        public InnerData() {
        }

        public String getComment_id() {
            return FormatUtils.nullToEmpty(comment_id);
        }

        public String getCoral_id() {
            return FormatUtils.nullToEmpty(coral_id);
        }

        public int getHasnext() {
            return hasnext;
        }

        public String getLast() {
            return FormatUtils.nullToEmpty(last);
        }

        public Comment getOri_comm() {
            return ori_comm;
        }

        /**
         * Lazily substitutes and stores an empty list. This also covers a null list restored from
         * a Parcel.
         */
        public List<Comment> getRep_list() {
            if (rep_list == null) {
                rep_list = new ArrayList<>();
            }
            return rep_list;
        }

        public int getTotal() {
            return total;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setCoral_id(String coral_id) {
            this.coral_id = coral_id;
        }

        public void setHasnext(int hasnext) {
            this.hasnext = hasnext;
        }

        public void setLast(String last) {
            this.last = last;
        }

        public void setOri_comm(Comment ori_comm) {
            this.ori_comm = ori_comm;
        }

        public void setRep_list(List<Comment> rep_list) {
            this.rep_list = rep_list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the written fields contains a file descriptor.
            return 0;
        }

        /**
         * Writes the fields in a fixed order: comment_id, coral_id, total, last, hasnext,
         * ori_comm, rep_list. The protected constructor reads them back in exactly this sequence.
         * Adding or reordering a field in one place without the other corrupts every field after
         * it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comment_id);
            dest.writeString(this.coral_id);
            dest.writeInt(this.total);
            dest.writeString(this.last);
            dest.writeInt(this.hasnext);
            // writeParcelable records the class name before the contents, and a null comment is
            // written as null. readParcelable then needs Comment's class loader to rebuild it.
            dest.writeParcelable(this.ori_comm, flags);
            // writeTypedList writes a -1 length for a null list. createTypedArrayList turns that
            // back into null, and getRep_list later replaces it with an empty list.
            dest.writeTypedList(this.rep_list);
        }

        /**
         * Reads in the same order writeToParcel wrote. Only CREATOR should call this.
         */
        protected InnerData(Parcel in) {
            this.comment_id = in.readString();
            this.coral_id = in.readString();
            this.total = in.readInt();
            this.last = in.readString();
            this.hasnext = in.readInt();
            this.ori_comm = in.readParcelable(Comment.class.getClassLoader());
            this.rep_list = in.createTypedArrayList(Comment.CREATOR);
        }

        /**
         * Android locates this public static final field by name when unparcelling. newArray
         * supplies typed arrays for Parcel's array helpers.
         */
        public static final Creator<InnerData> CREATOR = new Creator<InnerData>() {
            @Override
            public InnerData createFromParcel(Parcel source) {
                return new InnerData(source);
            }

            @Override
            public InnerData[] newArray(int size) {
                return new InnerData[size];
            }
        };
    }
}
