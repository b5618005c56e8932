/*
 * Holds a charter order as nested data classes whose properties are all read-only except ruleInfo,
 * the one var. To pass through a Parcel, Gson turns the whole object into one JSON string and
 * CREATOR parses it back. Because of that, the nested classes need not be Parcelable themselves.
 */
package com.bralera.yyn.model.charter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.bralera.yyn.model.CharterTipItem

/**
 * A charter order in full: its state and amounts, the company, car and driver, the trip, the
 * fees and the refunds. It travels through bundles as its JSON.
 */
data class CharteOrderDetailResponseData(
    val orderBasicInfo: OrderBasicInfo = OrderBasicInfo(),
    val companyInfo: CompanyInfo? = null,
    val carDetailInfo: CarDetailInfo? = null,
    val driverInfo: DriverInfo? = null,
    val contactInfo: ContactInfo? = null,
    val bookingStartRouterInfo: BookingStartRouterInfo? = null,
    val bookingEndRouterInfo: BookingStartRouterInfo? = null,
    val orderRouterDetailDtoList: ArrayList<CharterTipItem>? = null,
    val driverWorkList: ArrayList<CharterTipItem>? = null,
    val feeDetail: CharterCreateOrderPriceDetail? = null,
    val refundPriceDetails: List<RefundPriceDetail>? = null,
    val orderRefundDescResponseList: List<RefundDesc>? = null,
    var ruleInfo: CharterRuleData? = null
) : Parcelable {

    /**
     * Reads the state off orderBasicInfo, which defaults to an empty OrderBasicInfo whose
     * orderState is 0.
     */
    fun orderState(): Int = orderBasicInfo.orderState

    data class CompanyInfo(
        val id: String? = null,
        val companyName: String? = null,
        val shortName: String? = null,
        val companyLogo: String? = null,
        val contactTelephone: String? = null
    )

    data class CarDetailInfo(
        val image: String? = null,
        val carNumber: String? = null,
        val carModelName: String? = null,
        val groupName: String? = null,
        val seatDriver: Int = 0,
        val seatPassenger: Int = 0,
        /** The pieces of luggage the boot holds. */
        val luggageNumber: Int = 0
    )

    data class DriverInfo(
        val name: String? = null,
        val sexDesc: String? = null,
        val age: Int = 0,
        val phoneNumber: String? = null,
        val experience: Int = 0,
        val languageDesc: String? = null,
        val licenceDesc: String? = null
    )

    data class ContactInfo(val contactName: String? = null, val contactPhone: String? = null)

    data class RefundPriceDetail(
        val desc: String? = null,
        val amount: Int = 0,
        val refundPaymentId: String? = null,
        val refundTypeDesc: String? = null,
        val refundAmount: Int = 0
    )

    data class RefundDesc(val name: String? = null, val desc: String? = null)

    /**
     * A single string holds the whole tree, ruleInfo and the lists included. A change to any
     * nested class therefore changes what is parcelled without touching this method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharteOrderDetailResponseData> {
        override fun createFromParcel(parcel: Parcel): CharteOrderDetailResponseData {
            // Parses the string written by writeToParcel into a new instance, so the result is a
            // fresh object tree and not the one that was written.
            return Gson().fromJson(parcel.readString(), CharteOrderDetailResponseData::class.java)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<CharteOrderDetailResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
