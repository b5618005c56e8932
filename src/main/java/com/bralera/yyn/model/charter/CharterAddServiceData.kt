package com.bralera.yyn.model.charter

import android.os.Parcel
import android.os.Parcelable

/**
 * A priced item of a charter order: an added or security service (isInsurance 1), or a charge.
 * Amounts are in fen. unit 1 is charged per day, 4 per passenger seat; quantity is chosen by the
 * user up to limitQty, position is the item's place in its list.
 */
data class CharterAddServiceData(
    val id: String? = null,
    val addServiceName: String? = null,
    val desc: String? = null,
    val price: Int = 0,
    val amount: Int = 0,
    val unit: Int = 0,
    val rentDay: Int = 0,
    val isInsurance: Int = 0,
    val limitQty: Int = 0,
    var quantity: Int = 0,
    var position: Int = 0
) : Parcelable {

    /**
     * The unit suffix for the item's own day count: "x3" for a per-day item over three days.
     */
    fun getUnitStr(): String = getUnitStr(rentDay, 0)

    /**
     * The unit suffix: "x<days>" for a per-day item, "x<seats>" for a per-seat item, else "".
     */
    fun getUnitStr(days: Int, seats: Int): String = when (unit) {
        1 -> "x$days"
        4 -> "x$seats"
        else -> ""
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(addServiceName)
        parcel.writeString(desc)
        parcel.writeInt(price)
        parcel.writeInt(amount)
        parcel.writeInt(unit)
        parcel.writeInt(rentDay)
        parcel.writeInt(isInsurance)
        parcel.writeInt(limitQty)
        parcel.writeInt(quantity)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharterAddServiceData> {
        override fun createFromParcel(parcel: Parcel): CharterAddServiceData {
            return CharterAddServiceData(parcel)
        }

        override fun newArray(size: Int): Array<CharterAddServiceData?> {
            return arrayOfNulls(size)
        }
    }
}
