/*
 * Models one issued invoice with seller and buyer details, amounts, status, request time and a PDF
 * address, and carries it through an Android Parcel. Amounts and times are held as strings, while
 * ticket_status and buyer_title_type are ints. The Parcel constructor and writeToParcel share one
 * field order that differs from the declaration order, so an added field must go into the same
 * slot in both. isValid judges the invoice solely by whether order_id is non-empty.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class Invoice implements Parcelable {

    private String sell_name;
    private String invoice_type;
    private String buyer_title;
    private String buyer_taxcode;
    private String buyer_email;
    private String ticket_code;
    /**
     * The amount fields are strings, so any arithmetic on them needs the caller to parse them
     * first.
     */
    private String ticket_tax_amount;
    private String ticket_total_amount_has_tax;
    private String request_time;
    private String ticket_total_amount_no_tax;
    private String message;
    private int ticket_status;
    private String tax_type;
    private String invoice_type_message;
    private String ticket_sn;
    private String pdf_url; // 发票PDF地址
    private String order_id;
    private int buyer_title_type; // 发票抬头类型

    /**
     * The only constructor declared, reached through CREATOR.createFromParcel. It reads order_id,
     * tax_type, ticket_status, message, buyer_title_type and then the remaining strings, ending
     * with pdf_url.
     */
    protected Invoice(Parcel in) {
        order_id = in.readString();
        tax_type = in.readString();
        // ticket_status and buyer_title_type are read with readInt between strings. They must sit
        // in the same slots as the writeInt calls, or every later string would be read from the
        // wrong position.
        ticket_status = in.readInt();
        message = in.readString();
        buyer_title_type = in.readInt();
        invoice_type_message = in.readString();
        ticket_total_amount_has_tax = in.readString();
        request_time = in.readString();
        sell_name = in.readString();
        buyer_title = in.readString();
        buyer_taxcode = in.readString();
        buyer_email = in.readString();
        ticket_code = in.readString();
        ticket_sn = in.readString();
        invoice_type = in.readString();
        ticket_total_amount_no_tax = in.readString();
        ticket_tax_amount = in.readString();
        pdf_url = in.readString();
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    /**
     * Each String getter passes its field through FormatUtils.nullToEmpty rather than returning it
     * raw; the two int getters return the field directly.
     */
    public String getBuyer_email() {
        return FormatUtils.nullToEmpty(buyer_email);
    }

    public String getBuyer_taxcode() {
        return FormatUtils.nullToEmpty(buyer_taxcode);
    }

    public String getBuyer_title() {
        return FormatUtils.nullToEmpty(buyer_title);
    }

    public int getBuyer_title_type() {
        return buyer_title_type;
    }

    public String getInvoice_type() {
        return FormatUtils.nullToEmpty(invoice_type);
    }

    public String getInvoice_type_message() {
        return FormatUtils.nullToEmpty(invoice_type_message);
    }

    public String getMessage() {
        return FormatUtils.nullToEmpty(message);
    }

    public String getOrder_id() {
        return FormatUtils.nullToEmpty(order_id);
    }

    public String getPdf_url() {
        return FormatUtils.nullToEmpty(pdf_url);
    }

    public String getRequest_time() {
        return FormatUtils.nullToEmpty(request_time);
    }

    public String getSell_name() {
        return FormatUtils.nullToEmpty(sell_name);
    }

    public String getTax_type() {
        return FormatUtils.nullToEmpty(tax_type);
    }

    public String getTicket_code() {
        return FormatUtils.nullToEmpty(ticket_code);
    }

    public String getTicket_sn() {
        return FormatUtils.nullToEmpty(ticket_sn);
    }

    public int getTicket_status() {
        return ticket_status;
    }

    public String getTicket_tax_amount() {
        return FormatUtils.nullToEmpty(ticket_tax_amount);
    }

    public String getTicket_total_amount_has_tax() {
        return FormatUtils.nullToEmpty(ticket_total_amount_has_tax);
    }

    public String getTicket_total_amount_no_tax() {
        return FormatUtils.nullToEmpty(ticket_total_amount_no_tax);
    }

    /**
     * TextUtils.isEmpty is true for both null and "". An order_id of null or "" therefore gives
     * false, and "A1" gives true. No other field, such as ticket_status or pdf_url, takes part in
     * the check.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(order_id);
    }

    public void setBuyer_email(String buyer_email) {
        this.buyer_email = buyer_email;
    }

    public void setBuyer_taxcode(String buyer_taxcode) {
        this.buyer_taxcode = buyer_taxcode;
    }

    public void setBuyer_title(String buyer_title) {
        this.buyer_title = buyer_title;
    }

    public void setBuyer_title_type(int buyer_title_type) {
        this.buyer_title_type = buyer_title_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public void setInvoice_type_message(String invoice_type_message) {
        this.invoice_type_message = invoice_type_message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public void setRequest_time(String request_time) {
        this.request_time = request_time;
    }

    public void setSell_name(String sell_name) {
        this.sell_name = sell_name;
    }

    public void setTax_type(String tax_type) {
        this.tax_type = tax_type;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public void setTicket_sn(String ticket_sn) {
        this.ticket_sn = ticket_sn;
    }

    public void setTicket_status(int ticket_status) {
        this.ticket_status = ticket_status;
    }

    public void setTicket_tax_amount(String ticket_tax_amount) {
        this.ticket_tax_amount = ticket_tax_amount;
    }

    public void setTicket_total_amount_has_tax(String ticket_total_amount_has_tax) {
        this.ticket_total_amount_has_tax = ticket_total_amount_has_tax;
    }

    public void setTicket_total_amount_no_tax(String ticket_total_amount_no_tax) {
        this.ticket_total_amount_no_tax = ticket_total_amount_no_tax;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor, order_id first and pdf_url last. Adding or moving
        // a write here alone shifts every later read.
        dest.writeString(order_id);
        dest.writeString(tax_type);
        dest.writeInt(ticket_status);
        dest.writeString(message);
        dest.writeInt(buyer_title_type);
        dest.writeString(invoice_type_message);
        dest.writeString(ticket_total_amount_has_tax);
        dest.writeString(request_time);
        dest.writeString(sell_name);
        dest.writeString(buyer_title);
        dest.writeString(buyer_taxcode);
        dest.writeString(buyer_email);
        dest.writeString(ticket_code);
        dest.writeString(ticket_sn);
        dest.writeString(invoice_type);
        dest.writeString(ticket_total_amount_no_tax);
        dest.writeString(ticket_tax_amount);
        dest.writeString(pdf_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
