/*
 * Parcelable city node with identity strings, a type code, an airport list and a nested
 * district_list of further CommonCity nodes, so one object can carry a city together with its
 * districts. String getters pass through nullToEmpty, and getAdcode also trims. Both list getters
 * create and store empty lists on demand. isAirportCity reads the raw fields directly.
 * writeToParcel and the Parcel constructor handle fields in one shared order and recurse into
 * districts through CREATOR.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonCity implements Parcelable {
    private String id;
    private String pid;
    private String adcode;
    private String name;
    private String first_letter;
    private String acronym;
    private String spelling;
    private int type;
    private String city;
    private String province;
    private String weather_id;
    private String city_code;
    private List<String> airport;
    private List<CommonCity> district_list;

    public CommonCity() {
    }

    /**
     * Sets only id and name. Every other field stays null or 0 until a setter fills it.
     */
    public CommonCity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Leaves first_letter, acronym, spelling, city, weather_id and district_list unset. The
     * airport list is stored by reference, so later changes to the caller's list show through
     * getAirport.
     */
    public CommonCity(String id, String pid, String adcode, String name, int type, String province, String city_code, List<String> airport) {
        this.id = id;
        this.pid = pid;
        this.adcode = adcode;
        this.name = name;
        this.type = type;
        this.province = province;
        this.city_code = city_code;
        this.airport = airport;
    }

    public String getAcronym() {
        return FormatUtils.nullToEmpty(acronym);
    }

    public String getAdcode() {
        // Calls trim() on the result of nullToEmpty. A stored " 123 " is returned as "123", so
        // comparisons against this getter ignore surrounding spaces, while toString and the Parcel
        // still carry the untrimmed value.
        return FormatUtils.nullToEmpty(adcode).trim();
    }

    /**
     * Creates and stores an empty list when airport is null. Calling it does not make
     * isAirportCity true, because that check also needs at least one entry.
     */
    public List<String> getAirport() {
        if (airport == null) {
            airport = new ArrayList<>();
        }
        return airport;
    }

    public String getCity() {
        return FormatUtils.nullToEmpty(city);
    }

    public String getCity_code() {
        return FormatUtils.nullToEmpty(city_code);
    }

    /**
     * Same lazy pattern. Districts restored from a Parcel with a null list come back empty through
     * this getter.
     */
    public List<CommonCity> getDistrict_list() {
        if (district_list == null) {
            district_list = new ArrayList<>();
        }
        return district_list;
    }

    public String getFirst_letter() {
        return FormatUtils.nullToEmpty(first_letter);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getPid() {
        return FormatUtils.nullToEmpty(pid);
    }

    public String getProvince() {
        return FormatUtils.nullToEmpty(province);
    }

    public String getSpelling() {
        return FormatUtils.nullToEmpty(spelling);
    }

    public int getType() {
        return type;
    }

    public String getWeather_id() {
        return FormatUtils.nullToEmpty(weather_id);
    }

    /**
     * 该城市是否有机场
     */
    public boolean isAirportCity() {
        // True only when city_code is non-empty (TextUtils.isEmpty treats null and "" alike) and
        // airport holds at least one entry. For example, city_code "X" with airport ["A"] gives
        // true, while "X" with an empty list, or "" with any list, gives false. It reads the
        // fields directly, so it never allocates the lazy list.
        return !TextUtils.isEmpty(city_code) && airport != null && airport.size() > 0;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAirport(List<String> airport) {
        this.airport = airport;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setDistrict_list(List<CommonCity> district_list) {
        this.district_list = district_list;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeather_id(String weather_id) {
        this.weather_id = weather_id;
    }

    @Override
    public String toString() {
        // Prints raw fields, so a null shows as "null", and adcode is not trimmed. The airport and
        // district_list fields are left out.
        return "CommonCity{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", adcode='" + adcode + '\'' +
                ", name='" + name + '\'' +
                ", first_letter='" + first_letter + '\'' +
                ", acronym='" + acronym + '\'' +
                ", spelling='" + spelling + '\'' +
                ", type=" + type +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", city_code='" + city_code + '\'' +
                ", weather_id='" + weather_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.adcode);
        dest.writeString(this.name);
        dest.writeString(this.first_letter);
        dest.writeString(this.acronym);
        dest.writeString(this.spelling);
        dest.writeInt(this.type);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.weather_id);
        dest.writeString(this.city_code);
        dest.writeStringList(this.airport);
        // Each district is written by its own writeToParcel, so a whole city-district tree is
        // flattened into the Parcel depth-first.
        dest.writeTypedList(this.district_list);
    }

    protected CommonCity(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.adcode = in.readString();
        this.name = in.readString();
        this.first_letter = in.readString();
        this.acronym = in.readString();
        this.spelling = in.readString();
        this.type = in.readInt();
        this.city = in.readString();
        this.province = in.readString();
        this.weather_id = in.readString();
        this.city_code = in.readString();
        this.airport = in.createStringArrayList();
        // Rebuilds the districts recursively through this class's CREATOR. A null list written
        // earlier comes back as null here.
        this.district_list = in.createTypedArrayList(CommonCity.CREATOR);
    }

    /**
     * Required by Parcelable. It is also used recursively by the constructor above to restore
     * district_list.
     */
    public static final Parcelable.Creator<CommonCity> CREATOR = new Parcelable.Creator<CommonCity>() {
        @Override
        public CommonCity createFromParcel(Parcel source) {
            return new CommonCity(source);
        }

        @Override
        public CommonCity[] newArray(int size) {
            return new CommonCity[size];
        }
    };
}
