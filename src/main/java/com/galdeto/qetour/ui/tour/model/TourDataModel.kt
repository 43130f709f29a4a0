/*
 * Holds one country entry with its cities, code, two names, id and flag. Gson maps it from JSON,
 * and it is sent between Android components as a Parcel.
 */
package com.galdeto.qetour.ui.tour.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TourDataModel(
    @SerializedName("City") val city: List<CityDataModel>,
    @SerializedName("Code") val code: String,
    @SerializedName("CountryEN") val countryEN: String,
    @SerializedName("CountryTH") val countryTH: String,
    @SerializedName("Country_id") val countryId: String,
    @SerializedName("flag") val flag: String
) : Parcelable {
    /**
     * Reads the city list first, as a typed list rebuilt through CityDataModel's CREATOR, then the
     * five strings in write order. Null strings become empty ones.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<CityDataModel>().also { parcel.readTypedList(it, CityDataModel) },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the Parcel constructor exactly, or values would be read back into
        // the wrong properties.
        parcel.writeTypedList(city)
        parcel.writeString(code)
        parcel.writeString(countryEN)
        parcel.writeString(countryTH)
        parcel.writeString(countryId)
        parcel.writeString(flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TourDataModel> {
        override fun createFromParcel(parcel: Parcel): TourDataModel {
            return TourDataModel(parcel)
        }

        override fun newArray(size: Int): Array<TourDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
