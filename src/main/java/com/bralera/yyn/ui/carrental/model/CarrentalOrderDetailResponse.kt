package com.bralera.yyn.ui.carrental.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CarTagEntity

/**
 * The detail of a self-drive rental order (smartTrip order/getOrderDetail). Amounts are in fen,
 * times are "yyyy-MM-dd HH:mm[:ss]" text.
 */
class CarrentalOrderDetailResponse(val data: DataBean? = null) : NetResponse() {

    data class DataBean(
        val orderInfo: OrderInfo = OrderInfo(),
        val orderFeeInfo: CarRentalOrderResponse.FeeInfo? = null,
        val bookingTimeInfo: BookingTimeInfo = BookingTimeInfo(),
        val bookingStartRouterInfo: BookingStartRouterInfo = BookingStartRouterInfo(),
        val bookingEndRouterInfo: BookingStartRouterInfo = BookingStartRouterInfo(),
        /** Where the car is handed over when it is delivered (onTheSpot 1), with its station. */
        val onTheSpotStartRouterInfo: BookingStartRouterInfo? = null,
        val onTheSpotEndRouterInfo: BookingStartRouterInfo? = null,
        /** When the car was really taken and returned, once it was dispatched. */
        val actualStartRouterInfo: BookingStartRouterInfo? = null,
        val actualEndRouterInfo: BookingStartRouterInfo? = null,
        val bookingCarInfo: BookingCarInfo = BookingCarInfo(),
        val carModelInfo: CarModelInfo? = null,
        val companyInfo: CompanyInfo = CompanyInfo(),
        val driverInfo: DriverInfo = DriverInfo(),
        val verificationInfo: VerificationInfo? = null,
        val isVerificationFinish: Boolean = false,
        val isDispatched: Boolean = false,
        val orderRenewalInfo: OrderRenewalInfo? = null,
        val selfService: SelfService? = null,
        val selfServiceTips: SelfServiceTips? = null,
        val depositDetail: DepositDetail? = null,
        val invoice: Invoice? = null,
        val notice: List<NoticeItem>? = null,
        val baseServices: List<String>? = null,
        val moreRules: String? = null,
        val contractUrl: String? = null,
        val contactTel: String? = null
    )

    /**
     * orderState: 201/301 waiting for the pick-up tasks, 911 cancelled, 999 finished.
     */
    data class OrderInfo(
        val orderState: Int = 0,
        val orderStateDesc: String? = null,
        val totalAmount: Int = 0,
        val tips: String? = null,
        val costTips: String? = null,
        val isRefund: Boolean = false,
        val isShowRefundBtn: Boolean = false,
        val refundId: String? = null,
        val paymentMainOrderId: String? = null
    )

    data class BookingTimeInfo(
        val startTime: String? = null,
        val endTime: String? = null,
        val timeBetween: String? = null,
        val startStationName: String? = null
    )

    /**
     * A place of the rental: a station, or (onTheSpot 1) an address the car is delivered to or
     * fetched from, and the time the car is due there.
     */
    data class BookingStartRouterInfo(
        var time: String? = null,
        val onTheSpot: Int = 0,
        val cityCode: String? = null,
        val cityName: String? = null,
        val stationId: String? = null,
        val stationName: String? = null,
        val poiName: String? = null,
        val address: String? = null,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val openTime: String? = null,
        val closeTime: String? = null,
        val phone: String? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<BookingStartRouterInfo> {
            override fun createFromParcel(parcel: Parcel): BookingStartRouterInfo =
                Gson().fromJson(parcel.readString(), BookingStartRouterInfo::class.java)

            override fun newArray(size: Int): Array<BookingStartRouterInfo?> = arrayOfNulls(size)
        }
    }

    data class BookingCarInfo(
        val carId: String? = null,
        val carNumber: String? = null,
        val rule: Rule? = null
    )

    /**
     * The rental rules: a title, its lines and, when set, a page with all of them.
     */
    data class Rule(
        val title: String? = null,
        val tips: List<RuleTip>? = null,
        val urlMoreRule: String? = null
    )

    data class RuleTip(val title: String? = null)

    data class CarModelInfo(
        val id: String? = null,
        val name: String? = null,
        val modelImage: String? = null,
        val virtualCarModelFlag: Int = 0,
        val tagList: List<CarTagEntity>? = null,
        val carModelAttr: CarModelAttr? = null
    )

    data class CarModelAttr(
        val variableBoxDesc: String? = null,
        val compartmentsDesc: String? = null,
        val seatDesc: String? = null,
        val displacement: String? = null,
        val fuelConsumption: String? = null
    )

    data class CompanyInfo(
        val id: String? = null,
        val companyName: String? = null,
        val companyLogo: String? = null
    )

    /**
     * driverSelfFlag 1 when the driver is the user who booked.
     */
    data class DriverInfo(
        val driverName: String? = null,
        val driverPhone: String? = null,
        val driverLicenseNumber: String? = null,
        val driverSelfFlag: Int = 0
    )

    /**
     * The pick-up tasks: which are shown (identity, driving licence, deposit) and how far each
     * is. depositAuthStatus 1 authorised, 2 paid; isDepositFree when WeChat Pay Score can waive
     * the deposit of depositAmount.
     */
    data class VerificationInfo(
        val identityDisplay: Boolean = false,
        val driveDisplay: Boolean = false,
        val depositDisplay: Boolean = false,
        var identityAuthStatus: Boolean = false,
        var driveAuthStatus: Int = 0,
        val depositAuthStatus: Int = 0,
        val isDepositFree: Boolean = false,
        val depositAmount: Int = 0
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<VerificationInfo> {
            override fun createFromParcel(parcel: Parcel): VerificationInfo =
                Gson().fromJson(parcel.readString(), VerificationInfo::class.java)

            override fun newArray(size: Int): Array<VerificationInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * The renewals of the order: the new return time (lastTime), the whole duration, the amount
     * still to pay and each renewal.
     */
    data class OrderRenewalInfo(
        val isRenewalOrder: Boolean = false,
        val lastTime: String? = null,
        val allTimeBetween: String? = null,
        val renewalAmount: Int = 0,
        val renewalOrderNum: Int = 0,
        val orderRenewalRecord: List<RenewalRecord>? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OrderRenewalInfo> {
            override fun createFromParcel(parcel: Parcel): OrderRenewalInfo =
                Gson().fromJson(parcel.readString(), OrderRenewalInfo::class.java)

            override fun newArray(size: Int): Array<OrderRenewalInfo?> = arrayOfNulls(size)
        }
    }

    data class RenewalRecord(
        val days: Int = 0,
        val endTime: String? = null
    ) {
        // The 1-based row number the renewal record list shows; set by the list, not sent.
        var position: Int = 0
    }

    /**
     * The car's remote control: its plate, a tip, whether the commands work now (controlStatus),
     * whether unlocking asks for a face check first, and where the car is.
     */
    data class SelfService(
        val carNumber: String? = null,
        val tips: String? = null,
        val controlStatus: Boolean = false,
        val faceVerification: Boolean = false,
        val lat: Double = 0.0,
        val lng: Double = 0.0
    )

    data class SelfServiceTips(
        val selfServiceTag: String? = null,
        val data: SelfServiceTipsData? = null
    )

    data class SelfServiceTipsData(
        val title: String? = null,
        val contentStr: String? = null
    )

    data class DepositDetail(
        val depositAmount: Int = 0,
        val depositTypeDesc: String? = null,
        val deductDesc: String? = null
    )

    /**
     * status: 0 none, 1 can be asked for, 2 and 3 asked for or issued; url opens the invoice page.
     */
    data class Invoice(
        val status: Int = 0,
        val url: String? = null
    )

    data class NoticeItem(
        val title: String? = null,
        val content: String? = null
    )
}
