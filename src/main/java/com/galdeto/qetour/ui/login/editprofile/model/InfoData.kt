/*
 * Holds one customer profile record parsed from JSON by Gson, with every field a String bound to
 * its SerializedName key, including two sets of first and last names, phone and tel numbers,
 * birthday, address and image.
 */
package com.galdeto.qetour.ui.login.editprofile.model

import com.google.gson.annotations.SerializedName

data class InfoData(
    @SerializedName("id_cus") val id_cus : String,
    @SerializedName("sex") val sex : String,
    @SerializedName("first_name") val first_name : String,
    @SerializedName("last_name") val last_name : String,
    @SerializedName("first_name_en") val first_name_en : String,
    @SerializedName("last_name_en") val last_name_en : String,
    @SerializedName("phone") val phone : String,
    @SerializedName("tel") val tel : String,
    @SerializedName("email") val email : String,
    @SerializedName("birthday") val birthday : String,
    @SerializedName("address") val address : String,
    @SerializedName("image") val image : String
)
