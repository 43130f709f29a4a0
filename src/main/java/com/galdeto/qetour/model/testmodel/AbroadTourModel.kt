/*
 * Carries an integer img and a county string between Android components by writing both to a
 * Parcel and rebuilding them through CREATOR.
 */
package com.galdeto.qetour.model.testmodel

import android.os.Parcel
import android.os.Parcelable

data class AbroadTourModel(
    val img: Int,
    val county: String
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, and throws if the county string
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(img)
        parcel.writeString(county)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbroadTourModel> {
        override fun createFromParcel(parcel: Parcel): AbroadTourModel {
            return AbroadTourModel(parcel)
        }

        override fun newArray(size: Int): Array<AbroadTourModel?> {
            return arrayOfNulls(size)
        }
    }
}
