/*
 * Models a network response whose data groups a paged line list with button, middle and banner
 * lists, and defines the nested beans that data holds. DataBean, LineBean and LineListBean are
 * Parcelable. Each of their Parcel constructors reads fields in the same order its writeToParcel
 * writes them, so the two must always change together. ButtonBean, BannerBean and MiddleBean are
 * Serializable instead, which lets DataBean carry them with writeList and readList. Most getters
 * turn null strings into "" and null lists into stored empty lists. DataBean and LineListBean
 * return their fields unchanged, and MiddleBean also converts its color strings to color ints.
 */
package com.bralera.yyn.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.Pagination;

import debug.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelLineItemResponse extends NetResponse implements Parcelable {
    /**
     * Android rebuilds responses through this CREATOR. createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<TravelLineItemResponse> CREATOR = new Creator<TravelLineItemResponse>() {
        @Override
        public TravelLineItemResponse createFromParcel(Parcel in) {
            return new TravelLineItemResponse(in);
        }

        @Override
        public TravelLineItemResponse[] newArray(int size) {
            return new TravelLineItemResponse[size];
        }
    };
    private DataBean data;

    public TravelLineItemResponse() {
    }

    /**
     * Reads back only data. Any state inherited from NetResponse is left at its defaults after a
     * parcel round trip.
     */
    protected TravelLineItemResponse(Parcel in) {
        // DataBean's class loader is passed so readParcelable can resolve the class name that
        // writeParcelable recorded.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the class name before the contents and accepts null, so a null data
     * round-trips as null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.data, flags);
    }

    /**
     * Payload of the response. It bundles one parcelable LineListBean with three lists of
     * Serializable beans. Its getters return the fields as they are, so each can be null.
     */
    public static class DataBean implements Parcelable {
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        private List<BannerBean> banner;
        private List<ButtonBean> button;
        private LineListBean lineList;
        private List<MiddleBean> middle;

        public DataBean() {
        }

        /**
         * The read order is lineList, button, middle, then banner. It must stay identical to
         * writeToParcel, or every later field reads the wrong bytes.
         */
        protected DataBean(Parcel in) {
            this.lineList = in.readParcelable(LineListBean.class.getClassLoader());
            // readList fills a list that already exists, so each list is created empty before it
            // is read into.
            this.button = new ArrayList();
            in.readList(this.button, ButtonBean.class.getClassLoader());
            this.middle = new ArrayList();
            in.readList(this.middle, MiddleBean.class.getClassLoader());
            this.banner = new ArrayList();
            in.readList(this.banner, BannerBean.class.getClassLoader());
        }

        /**
         * Unlike the getters on the other beans, this one does not replace null with an empty
         * list.
         */
        public List<BannerBean> getBanner() {
            return this.banner;
        }

        public List<ButtonBean> getButton() {
            return this.button;
        }

        public LineListBean getLineList() {
            return this.lineList;
        }

        public List<MiddleBean> getMiddle() {
            return this.middle;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setButton(List<ButtonBean> button) {
            this.button = button;
        }

        public void setLineList(LineListBean lineList) {
            this.lineList = lineList;
        }

        public void setMiddle(List<MiddleBean> middle) {
            this.middle = middle;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * writeList writes each element with writeValue. These elements are Serializable beans, so
         * they pass through Java serialization rather than Parcelable.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.lineList, flags);
            dest.writeList(this.button);
            dest.writeList(this.middle);
            dest.writeList(this.banner);
        }
    }

    /**
     * One travel line entry, carrying display strings, a list of Tag objects and a list of type
     * strings. It is parcelled field by field, and every string getter maps null to "".
     */
    public static class LineBean implements Parcelable {
        public static final Creator<LineBean> CREATOR = new Creator<LineBean>() {
            @Override
            public LineBean createFromParcel(Parcel in) {
                return new LineBean(in);
            }

            @Override
            public LineBean[] newArray(int size) {
                return new LineBean[size];
            }
        };
        private String image;
        private String id;
        private String leftTopTag;
        private String lineSpecialTag;
        private String price;
        private String pv;
        private List<Tag> tags;
        private String title;
        private String type;
        private List<String> types;
        private String url;

        public LineBean() {
        }

        /**
         * The read order is image, pv, price, leftTopTag, id, type, title, url, tags, types,
         * lineSpecialTag. lineSpecialTag comes last, after the two lists, exactly as writeToParcel
         * writes it.
         */
        protected LineBean(Parcel in) {
            this.image = in.readString();
            this.pv = in.readString();
            this.price = in.readString();
            this.leftTopTag = in.readString();
            this.id = in.readString();
            this.type = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            // Tags are rebuilt with Tag's own CREATOR, so Tag must be Parcelable. A list written
            // as null reads back as null, which getTags covers.
            this.tags = in.createTypedArrayList(Tag.CREATOR);
            this.types = in.createStringArrayList();
            this.lineSpecialTag = in.readString();
        }

        public String getId() {
            return this.id == null ? "" : this.id;
        }

        public String getImage() {
            return this.image == null ? "" : this.image;
        }

        public String getLeftTopTag() {
            return this.leftTopTag == null ? "" : this.leftTopTag;
        }

        public String getLineSpecialTag() {
            return this.lineSpecialTag == null ? "" : this.lineSpecialTag;
        }

        public String getPrice() {
            return this.price == null ? "" : this.price;
        }

        public String getPv() {
            return this.pv == null ? "" : this.pv;
        }

        /**
         * When the field is null, the new list is stored, so later calls return the same instance.
         */
        public List<Tag> getTags() {
            if (this.tags == null) {
                this.tags = new ArrayList();
            }
            return this.tags;
        }

        public String getTitle() {
            return this.title == null ? "" : this.title;
        }

        public String getType() {
            return this.type == null ? "" : this.type;
        }

        /**
         * Returns the types joined into one display string, while setTypes takes a List. For
         * example, ["A","B","C"] becomes "A  |  B  |  C", ["A"] becomes "A", and both an empty
         * list and null give "".
         */
        public String getTypes() {
            if (this.types == null) {
                return "";
            }
            StringBuilder builderType = new StringBuilder();
            for (int i = 0; i < this.types.size(); i++) {
                builderType.append(this.types.get(i));
                // The separator is skipped after the last element, so the result never ends with "
                // |  ".
                if (i != this.types.size() - 1) {
                    builderType.append("  |  ");
                }
            }
            return builderType.toString();
        }

        public String getUrl() {
            return this.url == null ? "" : this.url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLeftTopTag(String leftTopTag) {
            this.leftTopTag = leftTopTag;
        }

        public void setLineSpecialTag(String lineSpecialTag) {
            this.lineSpecialTag = lineSpecialTag;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor field for field.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.pv);
            dest.writeString(this.price);
            dest.writeString(this.leftTopTag);
            dest.writeString(this.id);
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.url);
            // writeTypedList writes each Tag through its own writeToParcel, and
            // createTypedArrayList with Tag.CREATOR in the constructor reads them back.
            dest.writeTypedList(this.tags);
            dest.writeStringList(this.types);
            dest.writeString(this.lineSpecialTag);
        }
    }

    /**
     * A titled page of LineBean entries with its Pagination. TravelLineListItemResponse also uses
     * it directly as its data.
     */
    public static class LineListBean implements Parcelable {
        public static final Creator<LineListBean> CREATOR = new Creator<LineListBean>() {
            @Override
            public LineListBean createFromParcel(Parcel in) {
                return new LineListBean(in);
            }

            @Override
            public LineListBean[] newArray(int size) {
                return new LineListBean[size];
            }
        };
        private List<LineBean> list;
        private Pagination pagination;
        private String title;

        public LineListBean() {
        }

        /**
         * The read order is title, pagination, then the typed LineBean list, mirroring
         * writeToParcel.
         */
        protected LineListBean(Parcel in) {
            this.title = in.readString();
            // Pagination is read through its own class loader, so Pagination must be Parcelable.
            this.pagination = (Pagination) in.readParcelable(Pagination.class.getClassLoader());
            this.list = in.createTypedArrayList(LineBean.CREATOR);
        }

        /**
         * Returns the raw field, which can be null, so callers must check before iterating.
         */
        public List<LineBean> getList() {
            return this.list;
        }

        public Pagination getPagination() {
            return this.pagination;
        }

        public String getTitle() {
            return this.title == null ? "" : this.title;
        }

        public void setList(List<LineBean> list) {
            this.list = list;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Changing this order requires the same change in the Parcel constructor.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeParcelable(this.pagination, flags);
            dest.writeTypedList(this.list);
        }
    }

    /**
     * Plain holder, Serializable so writeList can carry it. Every getter returns "" for null.
     */
    public static class ButtonBean implements Serializable {
        private String brief;
        private String icon;
        private String name;
        private String scheme;
        private String tag;
        private String url;

        public String getBrief() {
            return this.brief == null ? "" : this.brief;
        }

        public String getIcon() {
            return this.icon == null ? "" : this.icon;
        }

        public String getName() {
            return this.name == null ? "" : this.name;
        }

        public String getScheme() {
            return this.scheme == null ? "" : this.scheme;
        }

        public String getTag() {
            return this.tag == null ? "" : this.tag;
        }

        public String getUrl() {
            return this.url == null ? "" : this.url;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Plain holder, Serializable so writeList can carry it. Every getter returns "" for null.
     */
    public static class BannerBean implements Serializable {
        private String image;
        private String title;
        private String type;
        private String url;

        public String getImage() {
            return this.image == null ? "" : this.image;
        }

        public String getTitle() {
            return this.title == null ? "" : this.title;
        }

        public String getType() {
            return this.type == null ? "" : this.type;
        }

        public String getUrl() {
            return this.url == null ? "" : this.url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A middle-section entry. It can nest further MiddleBean entries in list, so Java
     * serialization carries the whole nested tree when DataBean writes it. sort is an int and
     * defaults to 0.
     */
    public static class MiddleBean implements Serializable {
        private String brief;
        private List<String> color;
        private String image;
        private String key;
        private List<MiddleBean> list;
        private String price;
        private String pv;
        private int sort;
        private String title;
        private String url;

        public String getBrief() {
            return this.brief == null ? "" : this.brief;
        }

        /**
         * When the field is null, the new list is stored, so colors added to it stay on the bean.
         */
        public List<String> getColor() {
            if (this.color == null) {
                this.color = new ArrayList();
            }
            return this.color;
        }

        /**
         * The result length depends on the input. With no colors it returns {0, 0}. With one color
         * it returns that color in both slots: "#FF0000" gives two equal ints. With N ≥ 2 colors
         * it returns N parsed ints. If any string fails Color.parseColor, the error is logged and
         * {0, 0} is returned.
         */
        public int[] getColorInts() {
            // Fallback: two zero colors, returned when the list is empty or a color fails to parse
            int[] colors = new int[2];
            if (this.color == null || this.color.size() == 0) {
                return colors;
            }
            if (this.color.size() == 1) {
                try {
                    // The single parsed color is copied into both slots, so one-color input still
                    // yields a two-element array.
                    colors[1] = colors[0] = Color.parseColor(this.color.get(0));
                    return colors;
                } catch (IllegalArgumentException e) {
                    ErrorLogger.error(e);
                    return colors;
                }
            }
            // Parsing goes into a separate array, so a failure partway through returns the {0, 0}
            // fallback instead of a partly filled result.
            int[] parsedColors = new int[this.color.size()];
            try {
                for (int i = 0; i < this.color.size(); i++) {
                    parsedColors[i] = Color.parseColor(this.color.get(i));
                }
                return parsedColors;
            } catch (IllegalArgumentException e2) {
                ErrorLogger.error(e2);
                return colors;
            }
        }

        public String getImage() {
            return this.image == null ? "" : this.image;
        }

        public String getKey() {
            return this.key == null ? "" : this.key;
        }

        /**
         * When the field is null, the new list is stored and becomes part of the bean.
         */
        public List<MiddleBean> getList() {
            if (this.list == null) {
                this.list = new ArrayList();
            }
            return this.list;
        }

        public String getPrice() {
            return this.price == null ? "" : this.price;
        }

        public String getPv() {
            return this.pv == null ? "" : this.pv;
        }

        public int getSort() {
            return this.sort;
        }

        public String getTitle() {
            return this.title == null ? "" : this.title;
        }

        public String getUrl() {
            return this.url == null ? "" : this.url;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setColor(List<String> color) {
            this.color = color;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setList(List<MiddleBean> list) {
            this.list = list;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
