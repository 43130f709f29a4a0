/*
 * Carries one yacht listing (image, day, title, county, price and flight) and makes it Parcelable
 * so it can be passed between Android components.
 */
package com.galdeto.qetour.model.testmodel

import android.os.Parcel
import android.os.Parcelable

data class YachtModel(
                        val img : Int,
                        val day : String,
                      val title : String,
                      val county : String,
                       val price : Int,
                      val flight : Int
                      ) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: one int, three strings, then two ints; any
     * change to one list must be mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(img)
        parcel.writeString(day)
        parcel.writeString(title)
        parcel.writeString(county)
        parcel.writeInt(price)
        parcel.writeInt(flight)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild YachtModel instances, and arrays of them, from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<YachtModel> {
        override fun createFromParcel(parcel: Parcel): YachtModel {
            return YachtModel(parcel)
        }

        override fun newArray(size: Int): Array<YachtModel?> {
            return arrayOfNulls(size)
        }
    }
}
