/*
 * Holds one secretary chat message, either sent by the user or a bot reply as flagged by
 * isUserMsg, and carries it between Android components as a Parcelable. The wire fields
 * (recipient, sender, time, type string, text, articles, the ext object and link entries) are
 * written by writeToParcel and read back by the Parcel constructor in the same order. The nested
 * SecretaryLinksModel and Range classes serialize themselves the same way through their own
 * CREATOR objects. The two display flags, isAnimation and isUserMsg, live only in memory.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.feature.secretary.model.SecretaryArticleModel;

import java.util.ArrayList;
import java.util.List;

public class SecretaryModel implements Parcelable {
    
    /**
     * Values compared against msg_type; within this class only MSG_TYPE_WEATHER is actually
     * checked, by isWeatherType.
     */
    public static final String MSG_TYPE_TEXT = "text";       //文本
    public static final String MSG_TYPE_TEXT_LINK = "text_link"; //富文本：文本信息
    public static final String MSG_TYPE_TIME = "time"; //时间
    public static final String MSG_TYPE_NEWS = "news";
    public static final String MSG_TYPE_WEATHER = "weather";
    public static final String MSG_TYPE_TOILET = "toilet";
    private String to_user_name;
    private String from_user_name;
    private long create_time;
    private String msg_type;
    private int article_count;
	private String content;
    private List<SecretaryArticleModel> articles;
    private SecretaryExtModel ext;
    private List<SecretaryLinksModel> links;
    
    /**
     * Not written to the Parcel, so like isUserMsg it is false in any copy rebuilt through
     * CREATOR.
     */
    private boolean isAnimation;
    
    private boolean isUserMsg = false; // 控制消息是用户发来的，还是机器人发来的

    public SecretaryModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side without the other shifts every later read and corrupts the message.
     */
    protected SecretaryModel(Parcel in) {
        to_user_name = in.readString();
        from_user_name = in.readString();
        create_time = in.readLong();
        msg_type = in.readString();
        article_count = in.readInt();
        content = in.readString();
        // createTypedArrayList gives null when a null list was written, so articles can be null
        // after unparceling; links can be too, but getLinks hides that.
        articles = in.createTypedArrayList(SecretaryArticleModel.CREATOR);
        // Passes the class loader of SecretaryExtModel so the framework can instantiate the nested
        // object while unparceling.
        ext = in.readParcelable(SecretaryExtModel.class.getClassLoader());
        links = in.createTypedArrayList(SecretaryLinksModel.CREATOR);
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimation(boolean animation) {
        this.isAnimation = animation;
    }

    public boolean isUserMsg() {
        return isUserMsg;
    }

    public void setUserMsg(boolean userMsg) {
        this.isUserMsg = userMsg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public int getArticle_count() {
        return article_count;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public List<SecretaryArticleModel> getArticles() {
        return articles;
    }

    public void setArticles(List<SecretaryArticleModel> articles) {
        this.articles = articles;
    }

    public SecretaryExtModel getExt() {
        return ext;
    }

    public void setExt(SecretaryExtModel ext) {
        this.ext = ext;
    }

    /**
     * Lazily replaces a null list with an empty ArrayList and stores it, so the result is never
     * null and items added to it stay on this message; this also covers setLinks(null) and a null
     * list read from a Parcel.
     */
    public List<SecretaryLinksModel> getLinks() {
        if (links == null) {
            links = new ArrayList<>();
        }
        return links;
    }

    public void setLinks(List<SecretaryLinksModel> links) {
        this.links = links;
    }

    /**
     * Returns false when msg_type is null or holds any value other than "weather".
     */
    public boolean isWeatherType() {
        return msg_type != null && SecretaryModel.MSG_TYPE_WEATHER.equals(msg_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the Parcel layout; isAnimation and isUserMsg are deliberately
     * absent from it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(to_user_name);
        dest.writeString(from_user_name);
        dest.writeLong(create_time);
        dest.writeString(msg_type);
        dest.writeInt(article_count);
        dest.writeString(content);
        dest.writeTypedList(articles);
        dest.writeParcelable(ext, flags);
        dest.writeTypedList(links);
    }

    /**
     * Rebuilds messages through the Parcel constructor; readParcelable and createTypedArrayList
     * calls for this type rely on it.
     */
    public static final Creator<SecretaryModel> CREATOR = new Creator<SecretaryModel>() {
        @Override
        public SecretaryModel createFromParcel(Parcel in) {
            return new SecretaryModel(in);
        }

        @Override
        public SecretaryModel[] newArray(int size) {
            return new SecretaryModel[size];
        }
    };
    
    /**
	 *  富文本：文本信息
	 */
	public static class SecretaryLinksModel implements Parcelable {
		private Range range;
		private String url;

        /**
         * The only constructor reads from a Parcel; range is read before url, matching
         * writeToParcel, and range may come back null if null was written.
         */
        protected SecretaryLinksModel(Parcel in) {
            range = in.readParcelable(Range.class.getClassLoader());
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(range, flags);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Range getRange() {
			return range;
		}

		public void setRange(Range range) {
			this.range = range;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

        public static final Creator<SecretaryLinksModel> CREATOR = new Creator<SecretaryLinksModel>() {
            @Override
            public SecretaryLinksModel createFromParcel(Parcel in) {
                return new SecretaryLinksModel(in);
            }

            @Override
            public SecretaryLinksModel[] newArray(int size) {
                return new SecretaryLinksModel[size];
            }
        };

		/**
		 * Pairs a location with a length, stored in the Parcel as two ints in that order; its only
		 * constructor also reads from a Parcel.
		 */
		public static class Range implements Parcelable {
			private int location;
			private int length;

	        protected Range(Parcel in) {
	            location = in.readInt();
	            length = in.readInt();
	        }

			public int getLocation() {
				return location;
			}

			public void setLocation(int location) {
				this.location = location;
			}

			public int getLength() {
				return length;
			}

			public void setLength(int length) {
				this.length = length;
			}

	        @Override
	        public int describeContents() {
	            return 0;
	        }

	        @Override
	        public void writeToParcel(Parcel dest, int flags) {
	            dest.writeInt(location);
	            dest.writeInt(length);
	        }

	        public static final Creator<Range> CREATOR = new Creator<Range>() {
	            @Override
	            public Range createFromParcel(Parcel in) {
	                return new Range(in);
	            }

	            @Override
	            public Range[] newArray(int size) {
	                return new Range[size];
	            }
	        };
	    }
    }
}
