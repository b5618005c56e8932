package com.bralera.yyn.ui.carrental.model

import android.os.Parcel
import android.os.Parcelable
import com.bralera.yyn.network.NetResponse

/**
 * The budget of a rental order before it is placed: the fees, the deposits and the oil companies a
 * fuel card can be taken from. Amounts are in fen.
 */
class CarRentalOrderResponse(val data: Data? = null) : NetResponse() {

    data class Data(
        val orderBudgetInfo: OrderBudgetInfo = OrderBudgetInfo(),
        val depositInfo: DepositInfo? = null,
        val oilCompanyList: List<OilCompany>? = null
    )

    data class OrderBudgetInfo(val feeInfo: FeeInfo = FeeInfo())

    /**
     * The total and what it is made of; paidFee is what was paid already.
     */
    data class FeeInfo(
        val totalFee: Int = 0,
        val paidFee: Int = 0,
        val detail: List<Detail>? = null,
        // The amount still to pay, in fen.
        val payableFee: Int = 0
    )

    /**
     * A fee line. code 3 marks the daily rent lines and code 4 the lines merged into one; op below
     * 0 marks a deduction; feeTypeCode 8 and 9 are the fees that can be deducted. Lines with a priceDate are charged per unit: number units
     * (chargeUnitDesc, chargeUnit 2 for hours) of unitPrice.
     */
    data class Detail(
        var amount: Int = 0,
        val description: String? = null,
        val op: Int = 0,
        val code: Int = 0,
        val feeTypeCode: Int = 0,
        var number: Double = 0.0,
        val unitPrice: Int = 0,
        val chargeUnit: Int = 0,
        val chargeUnitDesc: String? = null,
        val priceDate: String? = null
    )

    /**
     * The car deposit, the traffic violation deposit, and whether WeChat Pay Score can waive them
     * (payScoreExemptDeposit other than 0).
     */
    data class DepositInfo(
        val carDepositAmount: Int = 0,
        val lawDepositAmount: Int = 0,
        val payScoreExemptDeposit: Int = 0
    )

    /**
     * An oil company a fuel card can be taken from; position is its place in the list and
     * selected is set by the page.
     */
    class OilCompany(
        val companyId: String? = null,
        val name: String? = null,
        val logo: String? = null,
        var position: Int = 0,
        var selected: Boolean = false
    ) : Parcelable {

        val isSelected: Boolean
            get() = selected

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(companyId)
            parcel.writeString(name)
            parcel.writeString(logo)
            parcel.writeInt(position)
            parcel.writeByte(if (selected) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OilCompany> {
            override fun createFromParcel(parcel: Parcel): OilCompany = OilCompany(parcel)

            override fun newArray(size: Int): Array<OilCompany?> = arrayOfNulls(size)
        }
    }
}
