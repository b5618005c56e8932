/*
 * Models a hotel-detail response as a tree of Parcelable beans, so the whole result can be passed
 * through an Android Parcel. HotelDetail holds one DataBean. DataBean holds a HotelDetailBean, a
 * NearestScenic, a collection flag, an array of RoomBean and a ShareData. Each RoomBean holds
 * Product rate plans with NightlyRatesBean entries, ImageItem groups of ImageBean, and
 * RoomFacility and Facility entries. Each class writes its fields in one fixed order in
 * writeToParcel and reads them back in that same order in its protected Parcel constructor, while
 * many String getters filter through FormatUtils.nullToEmpty and parcelling uses the raw fields.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

/**
 * @description 酒店详情
 */
@Keep
public class HotelDetail extends NetResponse implements Parcelable {

    /**
     * The single payload of the response. When unset it is written as a null parcelable, and
     * HotelDetail(Parcel) gets null back.
     */
    private DataBean data;

    /**
     * Public no-argument constructor for building an empty response. The nested classes declare
     * only their protected Parcel constructors.
     */
    public HotelDetail() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload root holding the hotel record, the rooms and the extras. Both halves of its
     * six-value parcel layout live in this class.
     */
    @Keep
    public static class DataBean implements Parcelable {

        /**
         * Read through getHotel_id, which passes it to FormatUtils.nullToEmpty. The raw value,
         * null included, is what writeToParcel stores.
         */
        private String hotel_id;
        /**
         * The static hotel record. It may be null, and writeParcelable records that null so the
         * reader restores it as null.
         */
        private HotelDetailBean hotel_detail;
        private NearestScenic nearest_scenic;
        /**
         * Primitive, so it is false until set. It travels as one byte: 1 for true and 0 for false.
         */
        private boolean is_collection_hotel;
        /**
         * May be null. writeTypedArray records a null array with a length marker, and
         * createTypedArray then returns null, so null survives a round trip.
         */
        private RoomBean[] rooms;
        /**
         * Filled lazily by getShare. Once getShare has run the field is non-null, so a later
         * writeToParcel writes a ShareData where null would otherwise have gone.
         */
        private ShareData share;

        /**
         * Filtering happens only here. Callers that need to tell a missing id from a present one
         * cannot do so through this getter.
         */
        public String getHotel_id() {
            return FormatUtils.nullToEmpty(hotel_id);
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        /**
         * Returns the field unchanged, so callers must handle null, for example when the record
         * was parcelled as null.
         */
        public HotelDetailBean getHotel_detail() {
            return hotel_detail;
        }

        public void setHotel_detail(HotelDetailBean hotel_detail) {
            this.hotel_detail = hotel_detail;
        }

        /**
         * Returns the field unchanged; there is no lazy creation here, unlike getShare.
         */
        public NearestScenic getNearest_scenic() {
            return nearest_scenic;
        }

        public void setNearest_scenic(NearestScenic nearest_scenic) {
            this.nearest_scenic = nearest_scenic;
        }

        public boolean isIs_collection_hotel() {
            return is_collection_hotel;
        }

        public void setIs_collection_hotel(boolean is_collection_hotel) {
            this.is_collection_hotel = is_collection_hotel;
        }

        /**
         * Returns the stored array itself, not a copy. Changes to its elements show in this bean
         * and in whatever is parcelled next.
         */
        public RoomBean[] getRooms() {
            return rooms;
        }

        public void setRooms(RoomBean[] rooms) {
            this.rooms = rooms;
        }

        /**
         * Never returns null. A missing share is replaced by a new ShareData that stays in the
         * field.
         */
        public ShareData getShare() {
            if (share == null) {
                share = new ShareData();
            }
            return share;
        }

        public void setShare(ShareData share) {
            this.share = share;
        }

        /**
         * 0 means no file descriptors are among the written values. Every value DataBean writes
         * directly is a string, a byte, a parcelable or a typed array.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes hotel_id, hotel_detail, rooms, is_collection_hotel, nearest_scenic and share, in
         * that order. DataBean(Parcel) must read the same six in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hotel_id);
            // writeParcelable also stores the runtime class name of hotel_detail. That lets the
            // reader find HotelDetailBean's CREATOR through the class loader it passes in.
            dest.writeParcelable(this.hotel_detail, flags);
            dest.writeTypedArray(this.rooms, flags);
            // The boolean becomes one byte. The constructor turns any non-zero byte back into
            // true.
            dest.writeByte(this.is_collection_hotel ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.nearest_scenic, flags);
            dest.writeParcelable(this.share, flags);
        }

        /**
         * Restores the six written fields.
         */
        protected DataBean(Parcel in) {
            this.hotel_id = in.readString();
            this.hotel_detail = in.readParcelable(HotelDetailBean.class.getClassLoader());
            // Uses RoomBean.CREATOR directly, so no class name is stored per element. Each element
            // is rebuilt by RoomBean(Parcel) in array order.
            this.rooms = in.createTypedArray(RoomBean.CREATOR);
            this.is_collection_hotel = in.readByte() != 0;
            this.nearest_scenic = in.readParcelable(NearestScenic.class.getClassLoader());
            // A share written as null reads back as null here, so the first getShare on the
            // restored copy creates a fresh ShareData.
            this.share = in.readParcelable(ShareData.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Supplies the empty array that array-based Parcel reads fill element by element.
                return new DataBean[size];
            }
        };
    }

    /**
     * Static hotel record holding names, contact data, location, dates, facility lists and a
     * Credit value. Its parcel order differs from the field order below, so any change must follow
     * writeToParcel and the Parcel constructor, not the declarations.
     */
    @Keep
    public static class HotelDetailBean implements Parcelable {

        /**
         * Declared first but parcelled late, after the two coordinates.
         */
        private int hotel_images_num;
        private String hotel_name;
        private int star_rate;
        private String address;
        private String phone;
        private String cover_image_url;
        private String city_id;
        private String district_id;
        private String traffic;

        private String arr_dep_notice;
        private String establishment_date;
        private String renovation_date;
        /**
         * An int, written with writeInt and restored with readInt in the same slot.
         */
        private int room_total_amount;
        private String intro_editor;
        /**
         * Held as an int rather than a boolean and parcelled as a four-byte int. Its getter
         * returns the number unchanged.
         */
        private int is_face_recog;
        private int is_smart_hotel;
        private String city_name;
        /**
         * Boxed so that a missing coordinate can stay null. writeToParcel stores a presence byte
         * before each value to keep that difference through a parcel.
         */
        private Double lat;
        private Double lng;
        /**
         * Ints with no conversion in this class; they sit at separate points of the parcel layout,
         * with show_facilities written between them.
         */
        private int arrival_time;
        private int departure_time;
        /**
         * Two facility lists: facilities holds titled groups of Facility, and show_facilities
         * holds Facility items directly.
         */
        private FacilitiesBean[] facilities;
        private Credit credit;
        private Facility[] show_facilities;

        public int getHotel_images_num() {
            return hotel_images_num;
        }

        public void setHotel_images_num(int hotel_images_num) {
            this.hotel_images_num = hotel_images_num;
        }

        /**
         * Like the other getters here that call it, returns FormatUtils.nullToEmpty of the field,
         * while writeToParcel writes the unfiltered field.
         */
        public String getHotel_name() {
            return FormatUtils.nullToEmpty(hotel_name);
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public int getStar_rate() {
            return star_rate;
        }

        public void setStar_rate(int star_rate) {
            this.star_rate = star_rate;
        }

        public String getAddress() {
            return FormatUtils.nullToEmpty(address);
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return FormatUtils.nullToEmpty(phone);
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCover_image_url() {
            return FormatUtils.nullToEmpty(cover_image_url);
        }

        public void setCover_image_url(String cover_image_url) {
            this.cover_image_url = cover_image_url;
        }

        public String getCity_id() {
            return FormatUtils.nullToEmpty(city_id);
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict_id() {
            return FormatUtils.nullToEmpty(district_id);
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public String getTraffic() {
            return FormatUtils.nullToEmpty(traffic);
        }

        public void setTraffic(String traffic) {
            this.traffic = traffic;
        }

        /**
         * Returns the stored int unchanged. No unit or range is enforced by this class.
         */
        public int getArrival_time() {
            return arrival_time;
        }

        public void setArrival_time(int arrival_time) {
            this.arrival_time = arrival_time;
        }

        public int getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(int departure_time) {
            this.departure_time = departure_time;
        }

        public String getArr_dep_notice() {
            return FormatUtils.nullToEmpty(arr_dep_notice);
        }

        public void setArr_dep_notice(String arr_dep_notice) {
            this.arr_dep_notice = arr_dep_notice;
        }

        public String getEstablishment_date() {
            return FormatUtils.nullToEmpty(establishment_date);
        }

        public void setEstablishment_date(String establishment_date) {
            this.establishment_date = establishment_date;
        }

        public String getRenovation_date() {
            return FormatUtils.nullToEmpty(renovation_date);
        }

        public void setRenovation_date(String renovation_date) {
            this.renovation_date = renovation_date;
        }

        public int getRoom_total_amount() {
            return room_total_amount;
        }

        public void setRoom_total_amount(int room_total_amount) {
            this.room_total_amount = room_total_amount;
        }

        public String getIntro_editor() {
            return FormatUtils.nullToEmpty(intro_editor);
        }

        public void setIntro_editor(String intro_editor) {
            this.intro_editor = intro_editor;
        }

        /**
         * Returns the raw int. The same field name also appears in Product with its own value.
         */
        public int getIs_face_recog() {
            return is_face_recog;
        }

        public void setIs_face_recog(int is_face_recog) {
            this.is_face_recog = is_face_recog;
        }

        public int getIs_smart_hotel() {
            return is_smart_hotel;
        }

        public void setIs_smart_hotel(int is_smart_hotel) {
            this.is_smart_hotel = is_smart_hotel;
        }

        public String getCity_name() {
            return FormatUtils.nullToEmpty(city_name);
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        /**
         * Replaces a null lat with 0.0 and stores it, so the call changes the bean. Example: with
         * lat null, getLat() returns 0.0, a later writeToParcel writes presence byte 1 and then
         * 0.0, and the restored copy holds 0.0 rather than null.
         */
        public Double getLat() {
            if (lat == null) {
                lat = 0.0;
            }
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        /**
         * Same rule as getLat: a null lng becomes a stored 0.0 on the first call, which also
         * changes what is parcelled afterwards.
         */
        public Double getLng() {
            if (lng == null) {
                lng = 0.0;
            }
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        /**
         * Returns the stored array itself. It may be null, including after unparcelling when null
         * was written.
         */
        public FacilitiesBean[] getFacilities() {
            return facilities;
        }

        public void setFacilities(FacilitiesBean[] facilities) {
            this.facilities = facilities;
        }

        /**
         * May be null. It is written with its class name so the reader can resolve it.
         */
        public Credit getCredit() {
            return credit;
        }

        public void setCredit(Credit credit) {
            this.credit = credit;
        }

        public Facility[] getShow_facilities() {
            return show_facilities;
        }

        public void setShow_facilities(Facility[] show_facilities) {
            this.show_facilities = show_facilities;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the parcel layout: hotel_name, star_rate, address, phone,
            // cover_image_url, city_id, district_id, traffic, arrival_time, show_facilities,
            // departure_time, facilities, both dates, room_total_amount, intro_editor, city_name,
            // lat, lng, hotel_images_num, arr_dep_notice, credit, is_face_recog, is_smart_hotel.
            // Moving one write without its read shifts every value after it.
            dest.writeString(this.hotel_name);
            dest.writeInt(this.star_rate);
            dest.writeString(this.address);
            dest.writeString(this.phone);
            dest.writeString(this.cover_image_url);
            dest.writeString(this.city_id);
            dest.writeString(this.district_id);
            dest.writeString(this.traffic);
            dest.writeInt(this.arrival_time);
            // show_facilities sits between the two time ints. The reader expects a typed array of
            // Facility at exactly this position.
            dest.writeTypedArray(this.show_facilities, flags);
            dest.writeInt(this.departure_time);
            dest.writeTypedArray(this.facilities, flags);
            dest.writeString(this.establishment_date);
            dest.writeString(this.renovation_date);
            dest.writeInt(this.room_total_amount);
            dest.writeString(this.intro_editor);
            dest.writeString(this.city_name);
            // A null Double cannot be unboxed for writeDouble, so a marker byte comes first: 0
            // with nothing after it, or 1 followed by the eight-byte double.
            if (this.lat == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.lat);
            }
            if (this.lng == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.lng);
            }
            dest.writeInt(this.hotel_images_num);
            dest.writeString(this.arr_dep_notice);
            // Written with its class name. The reader resolves that name with Credit's class
            // loader.
            dest.writeParcelable(this.credit, flags);
            dest.writeInt(this.is_face_recog);
            dest.writeInt(this.is_smart_hotel);
        }

        /**
         * Reads the sequence written by writeToParcel in the same order and with the same types.
         */
        protected HotelDetailBean(Parcel in) {
            this.hotel_name = in.readString();
            this.star_rate = in.readInt();
            this.address = in.readString();
            this.phone = in.readString();
            this.cover_image_url = in.readString();
            this.city_id = in.readString();
            this.district_id = in.readString();
            this.traffic = in.readString();
            this.arrival_time = in.readInt();
            // Facility.CREATOR rebuilds each element, matching the writeTypedArray call that put
            // show_facilities in this slot.
            this.show_facilities = in.createTypedArray(Facility.CREATOR);
            this.departure_time = in.readInt();
            this.facilities = in.createTypedArray(FacilitiesBean.CREATOR);
            this.establishment_date = in.readString();
            this.renovation_date = in.readString();
            this.room_total_amount = in.readInt();
            this.intro_editor = in.readString();
            this.city_name = in.readString();
            // Presence byte 0 means no double follows and lat stays null; any other value means
            // the next eight bytes are the double. Reading the double without checking the byte
            // would consume the lng marker and shift every later field.
            if (in.readByte() == 0) {
                this.lat = null;
            } else {
                this.lat = in.readDouble();
            }
            // Same marker rule for lng, read directly after lat's value or lat's zero byte.
            if (in.readByte() == 0) {
                this.lng = null;
            } else {
                this.lng = in.readDouble();
            }
            this.hotel_images_num = in.readInt();
            this.arr_dep_notice = in.readString();
            // A null credit written by writeParcelable comes back as null here.
            this.credit = in.readParcelable(Credit.class.getClassLoader());
            this.is_face_recog = in.readInt();
            this.is_smart_hotel = in.readInt();
        }

        /**
         * Used by readParcelable in DataBean(Parcel) to rebuild the hotel record.
         */
        public static final Creator<HotelDetailBean> CREATOR = new Creator<HotelDetailBean>() {
            @Override
            public HotelDetailBean createFromParcel(Parcel source) {
                return new HotelDetailBean(source);
            }

            @Override
            public HotelDetailBean[] newArray(int size) {
                return new HotelDetailBean[size];
            }
        };
    }

    /**
     * A titled group of Facility entries. The getters return raw values, so title and items may be
     * null.
     */
    @Keep
    public static class FacilitiesBean implements Parcelable {
        private String title;
        private Facility[] items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored array itself, with no copy or null filtering.
         */
        public Facility[] getItems() {
            return items;
        }

        public void setItems(Facility[] items) {
            this.items = items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Title first, then the items array; FacilitiesBean(Parcel) reads them in this order.
            dest.writeString(this.title);
            dest.writeTypedArray(this.items, flags);
        }

        protected FacilitiesBean(Parcel in) {
            this.title = in.readString();
            // A null items array comes back as null; otherwise each entry is rebuilt by
            // Facility(Parcel).
            this.items = in.createTypedArray(Facility.CREATOR);
        }

        public static final Creator<FacilitiesBean> CREATOR = new Creator<FacilitiesBean>() {
            @Override
            public FacilitiesBean createFromParcel(Parcel source) {
                return new FacilitiesBean(source);
            }

            @Override
            public FacilitiesBean[] newArray(int size) {
                return new FacilitiesBean[size];
            }
        };
    }

    /**
     * An icon URL and a name, used by HotelDetailBean, FacilitiesBean and RoomBean. Both strings
     * are parcelled in declaration order and returned raw by the getters.
     */
    @Keep
    public static class Facility implements Parcelable {

        private String icon_url;
        private String name;

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // icon_url comes before name; Facility(Parcel) reads them in that order.
            dest.writeString(this.icon_url);
            dest.writeString(this.name);
        }

        protected Facility(Parcel in) {
            this.icon_url = in.readString();
            this.name = in.readString();
        }

        /**
         * Passed directly to createTypedArray by the three owners of Facility arrays, so every
         * element is rebuilt through Facility(Parcel).
         */
        public static final Creator<Facility> CREATOR = new Creator<Facility>() {
            @Override
            public Facility createFromParcel(Parcel source) {
                return new Facility(source);
            }

            @Override
            public Facility[] newArray(int size) {
                return new Facility[size];
            }
        };
    }

    /**
     * One room type with its identity, text, capacity numbers, images, facility lists and the rate
     * plans offered for it. Its parcel order differs from the field order.
     */
    @Keep
    public static class RoomBean implements Parcelable {

        private String low_price;
        private String room_id;
        /**
         * Rate plans for this room. Each Product writes its own long field list into the parcel.
         */
        private Product[] rate_plans;

        /**
         * An int kept and parcelled as given, with no checks here.
         */
        private int hasinv_num;

        /**
         * Groups of images. Each ImageItem carries its own array of ImageBean.
         */
        private ImageItem[] images;

        private String description;
        private String comments;
        private int status;
        /**
         * Type and value pairs, separate from the Facility array held in facilities.
         */
        private RoomFacility[] room_facilities;

        /**
         * Parcelled as one byte after images, so a value set through setExtend carries over to a
         * restored room.
         */
        private boolean isExtend;
        private String floor;
        private String area;
        /**
         * Stored and parcelled as a plain int under this name.
         */
        private int capcity;
        private int broadnet;
        private int is_smart_hotel;
        private String bed_type;
        private String tags;
        private String room_name;
        private String image_url;
        private Facility[] facilities;

        /**
         * Like most String getters in RoomBean, filters through FormatUtils.nullToEmpty; the
         * parcel still carries the raw value.
         */
        public String getRoom_id() {
            return FormatUtils.nullToEmpty(room_id);
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_name() {
            return FormatUtils.nullToEmpty(room_name);
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getImage_url() {
            return FormatUtils.nullToEmpty(image_url);
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getFloor() {
            return FormatUtils.nullToEmpty(floor);
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getArea() {
            return FormatUtils.nullToEmpty(area);
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getCapcity() {
            return capcity;
        }

        public void setCapcity(int capcity) {
            this.capcity = capcity;
        }

        public int getBroadnet() {
            return broadnet;
        }

        public void setBroadnet(int broadnet) {
            this.broadnet = broadnet;
        }

        /**
         * Unlike the neighbouring String getters, returns the raw field, so it can return null.
         */
        public String getBed_type() {
            return bed_type;
        }

        public void setBed_type(String bed_type) {
            this.bed_type = bed_type;
        }

        public String getTags() {
            return FormatUtils.nullToEmpty(tags);
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getLow_price() {
            return FormatUtils.nullToEmpty(low_price);
        }

        public void setLow_price(String low_price) {
            this.low_price = low_price;
        }

        /**
         * Returns the stored array itself. Null is possible and is preserved through a parcel.
         */
        public ImageItem[] getImages() {
            return images;
        }

        public void setImages(ImageItem[] images) {
            this.images = images;
        }

        public String getDescription() {
            return FormatUtils.nullToEmpty(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getComments() {
            return FormatUtils.nullToEmpty(comments);
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public RoomFacility[] getRoom_facilities() {
            return room_facilities;
        }

        public void setRoom_facilities(RoomFacility[] room_facilities) {
            this.room_facilities = room_facilities;
        }

        /**
         * Returns the stored Product array unchanged; it may be null.
         */
        public Product[] getRate_plans() {
            return rate_plans;
        }

        public void setRate_plans(Product[] rate_plans) {
            this.rate_plans = rate_plans;
        }

        public Facility[] getFacilities() {
            return facilities;
        }

        public void setFacilities(Facility[] facilities) {
            this.facilities = facilities;
        }

        public int getHasinv_num() {
            return hasinv_num;
        }

        public void setHasinv_num(int hasinv_num) {
            this.hasinv_num = hasinv_num;
        }

        public int getIs_smart_hotel() {
            return is_smart_hotel;
        }

        public void setIs_smart_hotel(int is_smart_hotel) {
            this.is_smart_hotel = is_smart_hotel;
        }

        public boolean isExtend() {
            return isExtend;
        }

        public void setExtend(boolean extend) {
            isExtend = extend;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: room_id, room_name, image_url, floor, area, capcity, broadnet, bed_type,
            // description, comments, status, facilities, rate_plans, images, isExtend, low_price,
            // room_facilities, hasinv_num, is_smart_hotel, tags. RoomBean(Parcel) reads this same
            // order.
            dest.writeString(this.room_id);
            dest.writeString(this.room_name);
            dest.writeString(this.image_url);
            dest.writeString(this.floor);
            dest.writeString(this.area);
            dest.writeInt(this.capcity);
            dest.writeInt(this.broadnet);
            dest.writeString(this.bed_type);
            dest.writeString(this.description);
            dest.writeString(this.comments);
            dest.writeInt(this.status);
            dest.writeTypedArray(this.facilities, flags);
            // Each Product in rate_plans writes its full field list here in turn, so one room can
            // add many values to the parcel.
            dest.writeTypedArray(this.rate_plans, flags);
            dest.writeTypedArray(this.images, flags);
            dest.writeByte(this.isExtend ? (byte) 1 : (byte) 0);
            dest.writeString(this.low_price);
            dest.writeTypedArray(this.room_facilities, flags);
            dest.writeInt(this.hasinv_num);
            dest.writeInt(this.is_smart_hotel);
            dest.writeString(this.tags);
        }

        /**
         * Reads back the layout of writeToParcel. The four typed arrays use their element classes'
         * CREATOR fields directly.
         */
        protected RoomBean(Parcel in) {
            this.room_id = in.readString();
            this.room_name = in.readString();
            this.image_url = in.readString();
            this.floor = in.readString();
            this.area = in.readString();
            this.capcity = in.readInt();
            this.broadnet = in.readInt();
            this.bed_type = in.readString();
            this.description = in.readString();
            this.comments = in.readString();
            this.status = in.readInt();
            this.facilities = in.createTypedArray(Facility.CREATOR);
            this.rate_plans = in.createTypedArray(Product.CREATOR);
            this.images = in.createTypedArray(ImageItem.CREATOR);
            // Any non-zero byte restores isExtend as true.
            this.isExtend = in.readByte() != 0;
            this.low_price = in.readString();
            // Read after low_price, matching the write order rather than the declaration order.
            this.room_facilities = in.createTypedArray(RoomFacility.CREATOR);
            this.hasinv_num = in.readInt();
            this.is_smart_hotel = in.readInt();
            this.tags = in.readString();
        }

        /**
         * Used by createTypedArray in DataBean(Parcel) to rebuild each room.
         */
        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel source) {
                return new RoomBean(source);
            }

            @Override
            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };
    }

    /**
     * One entry of a Product's nightly_rates, holding member, date and basis strings and a status
     * flag. The getters return the fields unchanged, null included.
     */
    @Keep
    public static class NightlyRatesBean implements Parcelable {

        private String member;
        private boolean status;
        private String date;
        private String basis;

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBasis() {
            return basis;
        }

        public void setBasis(String basis) {
            this.basis = basis;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.member);
            // status travels as a single byte and is read back as true for any non-zero value.
            dest.writeByte(this.status ? (byte) 1 : (byte) 0);
            dest.writeString(this.date);
            dest.writeString(this.basis);
        }

        /**
         * Reads member, status, date and basis in the order they were written.
         */
        protected NightlyRatesBean(Parcel in) {
            this.member = in.readString();
            this.status = in.readByte() != 0;
            this.date = in.readString();
            this.basis = in.readString();
        }

        public static final Creator<NightlyRatesBean> CREATOR = new Creator<NightlyRatesBean>() {
            @Override
            public NightlyRatesBean createFromParcel(Parcel source) {
                return new NightlyRatesBean(source);
            }

            @Override
            public NightlyRatesBean[] newArray(int size) {
                return new NightlyRatesBean[size];
            }
        };
    }

    /**
     * A rate plan of a room, with identifiers, price strings, stay limits, prepayment and
     * cancellation text, arrival limits and its nightly rates. Its parcel order differs from the
     * declarations.
     */
    @Keep
    public static class Product implements Parcelable {

        private String room_type_id;
        /**
         * Prices are held as strings and passed through unchanged; nothing in this class parses
         * them.
         */
        private String total_rate;

        private String supplier;
        private String customer_type;
        private String average_rate;
        private String average_base_rate;
        private int total_rate_order_use;
        private String currency_code;
        private String prepay_rule_tag;
        private String prepay_rule;
        private NightlyRatesBean[] nightly_rates;

        private boolean inv_status;
        private int min_amount;
        private String invoice_mode;
        private int min_days;
        private int max_days;
        /**
         * An int, unlike room_type_id and hotel_code, which are strings.
         */
        private int rate_plan_id;
        private String rate_plan_name;
        private String hotel_code;
        private String guarantee_price;
        /**
         * Parcelled as its own byte near the start, separate from inv_status.
         */
        private boolean status;
        private int payment_type_id;
        private int is_face_recog;
        private int is_smart_hotel;
        /**
         * Both arrival fields are longs and use writeLong and readLong, eight bytes each.
         */
        private long early_arrival_time;
        private long last_arrival_time;
        /**
         * Cancellation times are strings returned through FormatUtils.nullToEmpty. This class does
         * no date handling on them.
         */
        private String free_cancel_time;
        private String pay_cancel_time;


        public int getRate_plan_id() {
            return rate_plan_id;
        }

        public void setRate_plan_id(int rate_plan_id) {
            this.rate_plan_id = rate_plan_id;
        }

        public String getRate_plan_name() {
            return FormatUtils.nullToEmpty(rate_plan_name);
        }

        public void setRate_plan_name(String rate_plan_name) {
            this.rate_plan_name = rate_plan_name;
        }

        public String getRoom_type_id() {
            return FormatUtils.nullToEmpty(room_type_id);
        }

        public void setRoom_type_id(String room_type_id) {
            this.room_type_id = room_type_id;
        }

        public String getHotel_code() {
            return FormatUtils.nullToEmpty(hotel_code);
        }

        public void setHotel_code(String hotel_code) {
            this.hotel_code = hotel_code;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getMin_amount() {
            return min_amount;
        }

        public void setMin_amount(int min_amount) {
            this.min_amount = min_amount;
        }

        public int getMin_days() {
            return min_days;
        }

        public void setMin_days(int min_days) {
            this.min_days = min_days;
        }

        public int getMax_days() {
            return max_days;
        }

        public void setMax_days(int max_days) {
            this.max_days = max_days;
        }

        public String getCustomer_type() {
            return FormatUtils.nullToEmpty(customer_type);
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public String getInvoice_mode() {
            return FormatUtils.nullToEmpty(invoice_mode);
        }

        public void setInvoice_mode(String invoice_mode) {
            this.invoice_mode = invoice_mode;
        }

        /**
         * Unlike rate_plan_name and the other filtered getters, total_rate, average_rate,
         * average_base_rate and currency_code return the raw field, which can be null.
         */
        public String getTotal_rate() {
            return total_rate;
        }

        public void setTotal_rate(String total_rate) {
            this.total_rate = total_rate;
        }

        public String getAverage_rate() {
            return average_rate;
        }

        public void setAverage_rate(String average_rate) {
            this.average_rate = average_rate;
        }

        public String getAverage_base_rate() {
            return average_base_rate;
        }

        public void setAverage_base_rate(String average_base_rate) {
            this.average_base_rate = average_base_rate;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        public String getGuarantee_price() {
            return FormatUtils.nullToEmpty(guarantee_price);
        }

        public void setGuarantee_price(String guarantee_price) {
            this.guarantee_price = guarantee_price;
        }

        public int getPayment_type_id() {
            return payment_type_id;
        }

        public void setPayment_type_id(int payment_type_id) {
            this.payment_type_id = payment_type_id;
        }

        public int getTotal_rate_order_use() {
            return total_rate_order_use;
        }

        public void setTotal_rate_order_use(int total_rate_order_use) {
            this.total_rate_order_use = total_rate_order_use;
        }

        public int getIs_face_recog() {
            return is_face_recog;
        }

        public int getIs_smart_hotel() {
            return is_smart_hotel;
        }

        public void setIs_smart_hotel(int is_smart_hotel) {
            this.is_smart_hotel = is_smart_hotel;
        }

        public long getEarly_arrival_time() {
            return early_arrival_time;
        }

        public void setEarly_arrival_time(long early_arrival_time) {
            this.early_arrival_time = early_arrival_time;
        }

        public long getLast_arrival_time() {
            return last_arrival_time;
        }

        public void setLast_arrival_time(long last_arrival_time) {
            this.last_arrival_time = last_arrival_time;
        }

        public String getFree_cancel_time() {
            return FormatUtils.nullToEmpty(free_cancel_time);
        }

        public void setFree_cancel_time(String free_cancel_time) {
            this.free_cancel_time = free_cancel_time;
        }

        public String getPay_cancel_time() {
            return FormatUtils.nullToEmpty(pay_cancel_time);
        }

        public void setPay_cancel_time(String pay_cancel_time) {
            this.pay_cancel_time = pay_cancel_time;
        }

        public boolean isInv_status() {
            return inv_status;
        }

        public void setInv_status(boolean inv_status) {
            this.inv_status = inv_status;
        }

        /**
         * Returns the stored array itself, or null when none was set or null was parcelled.
         */
        public NightlyRatesBean[] getNightly_rates() {
            return nightly_rates;
        }

        public void setNightly_rates(NightlyRatesBean[] nightly_rates) {
            this.nightly_rates = nightly_rates;
        }

        public String getSupplier() {
            return FormatUtils.nullToEmpty(supplier);
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getPrepay_rule_tag() {
            return FormatUtils.nullToEmpty(prepay_rule_tag);
        }

        public void setPrepay_rule_tag(String prepay_rule_tag) {
            this.prepay_rule_tag = prepay_rule_tag;
        }

        public String getPrepay_rule() {
            return FormatUtils.nullToEmpty(prepay_rule);
        }

        public void setPrepay_rule(String prepay_rule) {
            this.prepay_rule = prepay_rule;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout starts with rate_plan_id, rate_plan_name, room_type_id and the status
            // byte. nightly_rates comes after payment_type_id and total_rate_order_use, and
            // is_face_recog and is_smart_hotel close it. Product(Parcel) must read each value with
            // the matching type at the same position.
            dest.writeInt(this.rate_plan_id);
            dest.writeString(this.rate_plan_name);
            dest.writeString(this.room_type_id);
            dest.writeByte(this.status ? (byte) 1 : (byte) 0);
            dest.writeString(this.hotel_code);
            dest.writeInt(this.min_amount);
            dest.writeInt(this.min_days);
            dest.writeInt(this.max_days);
            dest.writeString(this.customer_type);
            dest.writeString(this.invoice_mode);
            dest.writeString(this.total_rate);
            dest.writeString(this.average_rate);
            dest.writeString(this.average_base_rate);
            dest.writeString(this.currency_code);
            dest.writeString(this.prepay_rule_tag);
            dest.writeString(this.prepay_rule);
            dest.writeString(this.free_cancel_time);
            dest.writeString(this.pay_cancel_time);
            dest.writeInt(this.payment_type_id);
            dest.writeInt(this.total_rate_order_use);
            // Each NightlyRatesBean is written through its own writeToParcel; a null array reads
            // back as null.
            dest.writeTypedArray(this.nightly_rates, flags);
            dest.writeString(this.supplier);
            // inv_status uses its own byte, apart from the status byte written near the top.
            dest.writeByte(this.inv_status ? (byte) 1 : (byte) 0);
            dest.writeLong(this.early_arrival_time);
            dest.writeLong(this.last_arrival_time);
            dest.writeString(this.guarantee_price);
            dest.writeInt(this.is_face_recog);
            dest.writeInt(this.is_smart_hotel);
        }

        /**
         * Mirror of writeToParcel. Reading an int where a long was written, or the reverse, would
         * misalign every later field.
         */
        protected Product(Parcel in) {
            this.rate_plan_id = in.readInt();
            this.rate_plan_name = in.readString();
            this.room_type_id = in.readString();
            this.status = in.readByte() != 0;
            this.hotel_code = in.readString();
            this.min_amount = in.readInt();
            this.min_days = in.readInt();
            this.max_days = in.readInt();
            this.customer_type = in.readString();
            this.invoice_mode = in.readString();
            this.total_rate = in.readString();
            this.average_rate = in.readString();
            this.average_base_rate = in.readString();
            this.currency_code = in.readString();
            this.prepay_rule_tag = in.readString();
            this.prepay_rule = in.readString();
            this.free_cancel_time = in.readString();
            this.pay_cancel_time = in.readString();
            this.payment_type_id = in.readInt();
            this.total_rate_order_use = in.readInt();
            // NightlyRatesBean.CREATOR rebuilds each nightly entry in array order.
            this.nightly_rates = in.createTypedArray(NightlyRatesBean.CREATOR);
            this.supplier = in.readString();
            this.inv_status = in.readByte() != 0;
            // The two longs are read in the order early, then last, as they were written.
            this.early_arrival_time = in.readLong();
            this.last_arrival_time = in.readLong();
            this.guarantee_price = in.readString();
            this.is_face_recog = in.readInt();
            this.is_smart_hotel = in.readInt();
        }

        /**
         * Used by createTypedArray in RoomBean(Parcel) to rebuild each rate plan.
         */
        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel source) {
                return new Product(source);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };
    }

    /**
     * A type and value string pair for a room. Both getters return the raw field.
     */
    @Keep
    public static class RoomFacility implements Parcelable {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // type first, then value; RoomFacility(Parcel) reads them in this order.
            dest.writeString(this.type);
            dest.writeString(this.value);
        }

        protected RoomFacility(Parcel in) {
            this.type = in.readString();
            this.value = in.readString();
        }

        public static final Creator<RoomFacility> CREATOR = new Creator<RoomFacility>() {
            @Override
            public RoomFacility createFromParcel(Parcel source) {
                return new RoomFacility(source);
            }

            @Override
            public RoomFacility[] newArray(int size) {
                return new RoomFacility[size];
            }
        };
    }

    /**
     * Wraps one array of ImageBean under the name location. That array is all this class parcels.
     */
    @Keep
    public static class ImageItem implements Parcelable {
        private ImageBean[] location;

        public ImageBean[] getLocation() {
            return location;
        }

        public void setLocation(ImageBean[] location) {
            this.location = location;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the array is written. A null array stays null through createTypedArray.
            dest.writeTypedArray(this.location, flags);
        }

        protected ImageItem(Parcel in) {
            this.location = in.createTypedArray(ImageBean.CREATOR);
        }

        public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
            @Override
            public ImageItem createFromParcel(Parcel source) {
                return new ImageItem(source);
            }

            @Override
            public ImageItem[] newArray(int size) {
                return new ImageItem[size];
            }
        };
    }

    /**
     * An image URL with an int size_type. The int is written before the URL.
     */
    @Keep
    public static class ImageBean implements Parcelable {

        private int size_type;
        private String url;

        public int getSize_type() {
            return size_type;
        }

        public void setSize_type(int size_type) {
            this.size_type = size_type;
        }

        /**
         * Filters through FormatUtils.nullToEmpty. size_type has no such handling and returns the
         * int as stored.
         */
        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.size_type);
            dest.writeString(this.url);
        }

        /**
         * Reads the int first, then the URL, matching writeToParcel.
         */
        protected ImageBean(Parcel in) {
            this.size_type = in.readInt();
            this.url = in.readString();
        }

        public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel source) {
                return new ImageBean(source);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };
    }

    /**
     * Id, name, image and distance text. All four getters go through FormatUtils.nullToEmpty, and
     * all four strings are parcelled in declaration order.
     */
    @Keep
    public static class NearestScenic implements Parcelable {

        private String id;
        private String name;
        private String image;
        private String distance_intro;

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDistance_intro() {
            return FormatUtils.nullToEmpty(distance_intro);
        }

        public void setDistance_intro(String distance_intro) {
            this.distance_intro = distance_intro;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.image);
            dest.writeString(this.distance_intro);
        }

        /**
         * Reads id, name, image and distance_intro in the order writeToParcel wrote them.
         */
        protected NearestScenic(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.image = in.readString();
            this.distance_intro = in.readString();
        }

        /**
         * Used by readParcelable in DataBean(Parcel), with NearestScenic's class loader, to
         * rebuild this value.
         */
        public static final Creator<NearestScenic> CREATOR = new Creator<NearestScenic>() {
            @Override
            public NearestScenic createFromParcel(Parcel source) {
                return new NearestScenic(source);
            }

            @Override
            public NearestScenic[] newArray(int size) {
                return new NearestScenic[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This method writes only data. writeParcelable stores DataBean's class name, and a null
        // data is written as null.
        dest.writeParcelable(this.data, flags);
    }

    protected HotelDetail(Parcel in) {
        // DataBean's class loader is used to find the class written above. If data was null, it
        // stays null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Top-level CREATOR, used whenever a HotelDetail itself is read from a Parcel. It delegates to
     * HotelDetail(Parcel).
     */
    public static final Creator<HotelDetail> CREATOR = new Creator<HotelDetail>() {
        @Override
        public HotelDetail createFromParcel(Parcel source) {
            return new HotelDetail(source);
        }

        @Override
        public HotelDetail[] newArray(int size) {
            return new HotelDetail[size];
        }
    };

}
