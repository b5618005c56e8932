/*
 * Wraps a list of DataBean question entries, each a qid and a question text. The entries are
 * Parcelable, so they can be written to a Parcel and rebuilt by CREATOR.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The questions a toilet complaint can be about.
 */
@Keep
public class ComplaintInit extends NetResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String qid;
        private String question;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this explicit one keeps new DataBean() available.
         */
        public DataBean() {
        }

        public String getQid() {
            return qid;
        }

        public String getQuestion() {
            return question;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.qid);
            dest.writeString(this.question);
        }

        /**
         * Reads qid then question, the order writeToParcel writes them; swapping either side swaps
         * the two strings.
         */
        protected DataBean(Parcel in) {
            this.qid = in.readString();
            this.question = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
