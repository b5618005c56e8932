/*
 * Carries a charter order's price breakdown (integer amounts, charge items, daily prices,
 * value-added services and oil companies) between Android components as a Parcelable. The
 * insurance and non-insurance service lists are not stored: each read filters vasList again by
 * isInsurance, so both are null whenever vasList is null.
 */
package com.bralera.yyn.model.charter

import android.os.Parcel
import android.os.Parcelable
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse

// 包车下单价格明细
data class CharterCreateOrderPriceDetail(
    val chargeItems: List<CharterAddServiceData>? = null,
    val dailyPriceDetails: List<DailyPriceDetails>? = null,
    val totalAmount: Int,
    val payableAmount: Int,
    val packageAmount: Int,
    // 同时包含保险服务和附加服务, 由 addServices / securityServices 过滤
    val vasList: List<CharterAddServiceData>? = null,
    val chargeId: String? = null,
    // 石油公司列表
    val oilCompanyList: List<CarRentalOrderResponse.OilCompany>? = null
) : Parcelable {
    // 非保险类的附加服务
    val addServices: List<CharterAddServiceData>? get() = vasList?.filter { it.isInsurance != 1 }

    // 保险类服务
    val securityServices: List<CharterAddServiceData>? get() =
        vasList?.filter { it.isInsurance == 1 }

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field. A list written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CharterAddServiceData.CREATOR),
        parcel.createTypedArrayList(DailyPriceDetails.CREATOR),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(CharterAddServiceData.CREATOR),
        parcel.readString(),
        parcel.createTypedArrayList(CarRentalOrderResponse.OilCompany.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(chargeItems)
        parcel.writeTypedList(dailyPriceDetails)
        parcel.writeInt(totalAmount)
        parcel.writeInt(payableAmount)
        parcel.writeInt(packageAmount)
        // Only vasList is written, and addServices and securityServices are rebuilt from it after
        // unparcelling.
        parcel.writeTypedList(vasList)
        parcel.writeString(chargeId)
        parcel.writeTypedList(oilCompanyList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when recreating instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CharterCreateOrderPriceDetail> {
        override fun createFromParcel(parcel: Parcel): CharterCreateOrderPriceDetail {
            return CharterCreateOrderPriceDetail(parcel)
        }

        override fun newArray(size: Int): Array<CharterCreateOrderPriceDetail?> {
            return arrayOfNulls(size)
        }
    }
}
