/*
 * Pairs an ID with an image int and makes the pair Parcelable, so both ints are written and read
 * back in the same order.
 */
package com.galdeto.qetour.model.testmodel

import android.os.Parcel
import android.os.Parcelable

data class YachtItemMenuModel(val ID : Int, val Img : Int) : Parcelable {
    /**
     * Reads ID then Img, the order writeToParcel writes them; swapping either side would swap the
     * two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ID)
        parcel.writeInt(Img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YachtItemMenuModel> {
        override fun createFromParcel(parcel: Parcel): YachtItemMenuModel {
            return YachtItemMenuModel(parcel)
        }

        override fun newArray(size: Int): Array<YachtItemMenuModel?> {
            return arrayOfNulls(size)
        }
    }

}
