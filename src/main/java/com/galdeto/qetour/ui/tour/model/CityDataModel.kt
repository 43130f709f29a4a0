/*
 * Holds one city's two name strings and its id, mapped from JSON keys by Gson and sent between
 * Android components as a Parcel.
 */
package com.galdeto.qetour.ui.tour.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CityDataModel(
    @SerializedName("CityEN")
    val cityEN: String,
    @SerializedName("CityTH")
    val cityTH: String,
    @SerializedName("City_id")
    val cityId: String
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, and turns a null string
     * into an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityEN)
        parcel.writeString(cityTH)
        parcel.writeString(cityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityDataModel> {
        override fun createFromParcel(parcel: Parcel): CityDataModel {
            return CityDataModel(parcel)
        }

        override fun newArray(size: Int): Array<CityDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
