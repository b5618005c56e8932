/*
 * Mutable holder that carries the chosen charter search between screens as a Parcelable: plain
 * values for type, pickup, return, time, trip, hours and days, plus five nested Site and City
 * objects. writeToParcel and the secondary constructor must keep the same sixteen fields in the
 * same order. The nested objects go through writeParcelable and readParcelable, so Site and City
 * must be Parcelable themselves, and a null read falls back to an empty Site or City.
 */
package com.bralera.yyn.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What the chartered car home page hands to the car list: the charter type (2 is the business
 * trip), pickup and return city and place, pickup time (epoch seconds), trip (1 one way, 2 round
 * trip) and the number of days.
 */
data class CarCharteredParams(
    var type: Int = 0,
    var pickupCityId: String = "",
    var pickupLng: Double = 0.0,
    var pickupLat: Double = 0.0,
    var pickupTime: Long = 0L,
    var trip: Int = 1,
    var returnCityId: String = "",
    var returnCityLng: Double = 0.0,
    var returnCityLat: Double = 0.0,
    var hours: Int = 0,
    var days: Int = 1,
    var getCarSite: Site = Site("", "", ""),
    var getCarCity: City = City("", ""),
    var destinationSite: Site = Site("", "", ""),
    var destinationCity: City = City("", ""),
    var userLocalSite: Site = Site("", "", "")
) : Parcelable {

    /**
     * Passing the class loader of Site or City lets readParcelable rebuild those nested objects;
     * the ?: fallbacks keep the properties non-null even when null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Site::class.java.classLoader) ?: Site("", "", ""),
        parcel.readParcelable(City::class.java.classLoader) ?: City("", ""),
        parcel.readParcelable(Site::class.java.classLoader) ?: Site("", "", ""),
        parcel.readParcelable(City::class.java.classLoader) ?: City("", ""),
        parcel.readParcelable(Site::class.java.classLoader) ?: Site("", "", "")
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(pickupCityId)
        // Longitude is written before latitude here, the reverse of AppLatLng, and the constructor
        // reads in the same lng-then-lat order; any new coordinate field must follow the same
        // pairing on both sides.
        parcel.writeDouble(pickupLng)
        parcel.writeDouble(pickupLat)
        // writeLong pairs with readLong; writing an int here instead would shift every field read
        // after it.
        parcel.writeLong(pickupTime)
        parcel.writeInt(trip)
        parcel.writeString(returnCityId)
        parcel.writeDouble(returnCityLng)
        parcel.writeDouble(returnCityLat)
        parcel.writeInt(hours)
        parcel.writeInt(days)
        // flags is passed on, so the nested objects are written with the same flags as this
        // object.
        parcel.writeParcelable(getCarSite, flags)
        parcel.writeParcelable(getCarCity, flags)
        parcel.writeParcelable(destinationSite, flags)
        parcel.writeParcelable(destinationCity, flags)
        parcel.writeParcelable(userLocalSite, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarCharteredParams> {
        override fun createFromParcel(parcel: Parcel): CarCharteredParams {
            return CarCharteredParams(parcel)
        }

        override fun newArray(size: Int): Array<CarCharteredParams?> {
            return arrayOfNulls(size)
        }
    }
}
