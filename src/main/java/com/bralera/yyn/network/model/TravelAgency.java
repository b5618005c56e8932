/*
 * Carries one travel agency's profile (id, names, grade, logo, phone, contract flag, qualification
 * preview URL and cx_score_desc) and can be passed between Android components as a Parcelable. It
 * is filled either field by field through setters or in one step by init, which copies from a
 * TravelAgencyResponse.Data. String getters pass each field through FormatUtils.nullToEmpty. The
 * grade helpers parse the grade string as a float, logging and falling back when it does not
 * parse. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

@Keep
public class TravelAgency implements Parcelable {
    private String id;
    private String name;
    private String short_name;
    private String grade;
    private String logo;
    private String phone;
    /**
     * Compared against 1 by isContract; any other value, including the default 0, counts as not
     * contracted.
     */
    private int is_contract;
    private String quali_img_preview_url;
    private String cx_score_desc;

    public TravelAgency() {
    }

    public String getCx_score_desc() {
        return FormatUtils.nullToEmpty(cx_score_desc);
    }

    public String getGrade() {
        return FormatUtils.nullToEmpty(grade);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public int getIs_contract() {
        return is_contract;
    }

    public String getLogo() {
        return FormatUtils.nullToEmpty(logo);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    /**
     * Parses the grade and formats it with the pattern "0.0". A blank grade returns the literal
     * "0.0" directly. A grade such as "abc" makes parseFloat throw, so the exception is logged and
     * the same "0.0" fallback is returned.
     */
    public String getPercentileGrade() {
        if (!FormatUtils.isBlank(getGrade())) {
            try {
                return FormatUtils.formatDoubleWith(Float.parseFloat(getGrade()), "0.0");
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return "0.0"; //默认设置为0
    }

    public String getPhone() {
        return FormatUtils.nullToEmpty(phone);
    }

    public String getQuali_img_preview_url() {
        return FormatUtils.nullToEmpty(quali_img_preview_url);
    }

    public String getShort_name() {
        return FormatUtils.nullToEmpty(short_name);
    }

    /**
     * Copies every field from the response data, so the values arrive through that class's getters
     * rather than its raw fields; a null argument leaves this object unchanged.
     */
    public void init(TravelAgencyResponse.Data data) {
        if (data != null) {
            this.id = data.getId();
            this.name = data.getName();
            this.short_name = data.getShort_name();
            this.grade = data.getGrade();
            this.logo = data.getLogo();
            this.phone = data.getPhone();
            this.is_contract = data.getIs_contract();
            this.quali_img_preview_url = data.getQuali_img_preview_url();
            this.cx_score_desc = data.getCx_score_desc();
        }
    }

    public boolean isContract() {
        return is_contract == 1;
    }

    /**
     * A grade of "4.5" gives true and "-1" gives false. "NaN" parses without throwing but fails
     * the >= comparison, and a blank or unparsable grade also yields false.
     */
    public boolean isValidGrade() {
        if (!FormatUtils.isBlank(getGrade())) {
            try {
                return Float.parseFloat(getGrade()) >= 0.0f;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return false;
    }

    public void setCx_score_desc(String cx_score_desc) {
        this.cx_score_desc = cx_score_desc;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_contract(int is_contract) {
        this.is_contract = is_contract;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuali_img_preview_url(String quali_img_preview_url) {
        this.quali_img_preview_url = quali_img_preview_url;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, with is_contract as an int between phone and the preview
     * URL. The Parcel constructor reads them back in exactly this order, so adding or reordering a
     * field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.short_name);
        dest.writeString(this.grade);
        dest.writeString(this.logo);
        dest.writeString(this.phone);
        dest.writeInt(this.is_contract);
        dest.writeString(this.quali_img_preview_url);
        dest.writeString(this.cx_score_desc);
    }

    protected TravelAgency(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.short_name = in.readString();
        this.grade = in.readString();
        this.logo = in.readString();
        this.phone = in.readString();
        this.is_contract = in.readInt();
        this.quali_img_preview_url = in.readString();
        this.cx_score_desc = in.readString();
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel through the protected
     * constructor and to allocate typed arrays.
     */
    public static final Parcelable.Creator<TravelAgency> CREATOR = new Parcelable.Creator<TravelAgency>() {
        @Override
        public TravelAgency createFromParcel(Parcel source) {
            return new TravelAgency(source);
        }

        @Override
        public TravelAgency[] newArray(int size) {
            return new TravelAgency[size];
        }
    };
}
