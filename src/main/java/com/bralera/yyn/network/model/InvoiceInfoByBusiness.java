/*
 * Describes the invoice options attached to a booking: content, postage, label, notice, mode and
 * title. These travel through a Parcel in that field order. The mode field is meant to hold one of
 * the two INVOICE_MODE constants declared at the top of the class.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class InvoiceInfoByBusiness implements Parcelable {
    /**
     * 向酒店开具发票
     */
    public static final String INVOICE_MODE_HOTEL = "Hotel";
    /**
     * 向Elong开具发票
     */
    public static final String INVOICE_MODE_ELONG = "Elong";
    private String content;// 发票内容
    private int postage; //邮费
    private String label; // 标签
    private String notice; // 注释
    private String mode; // 发票模式，INVOICE_MODE_HOTEL/INVOICE_MODE_ELONG
    private String title;

    public static final Creator<InvoiceInfoByBusiness> CREATOR = new Creator<InvoiceInfoByBusiness>() {
        @Override
        public InvoiceInfoByBusiness createFromParcel(Parcel in) {
            return new InvoiceInfoByBusiness(in);
        }

        @Override
        public InvoiceInfoByBusiness[] newArray(int size) {
            return new InvoiceInfoByBusiness[size];
        }
    };

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getLabel() {
        return FormatUtils.nullToEmpty(label);
    }

    /**
     * String.equals is case-sensitive, so a mode of "hotel" matches neither INVOICE_MODE_HOTEL nor
     * INVOICE_MODE_ELONG.
     */
    public String getMode() {
        return FormatUtils.nullToEmpty(mode);
    }

    public String getNotice() {
        return FormatUtils.nullToEmpty(notice);
    }

    public int getPostage() {
        return postage;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This public no-arg constructor leaves every string null and postage 0;
     * HotelProductOrderDetail.InnerData.getInvoice uses it as its fallback.
     */
    public InvoiceInfoByBusiness() {
    }

    protected InvoiceInfoByBusiness(Parcel in) {
        content = in.readString();
        // postage is the only int and sits second in the layout. writeToParcel writes it in the
        // same slot with writeInt, and a mismatch would misread all four strings after it.
        postage = in.readInt();
        label = in.readString();
        notice = in.readString();
        mode = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(postage);
        dest.writeString(label);
        dest.writeString(notice);
        dest.writeString(mode);
        dest.writeString(title);
    }
}
