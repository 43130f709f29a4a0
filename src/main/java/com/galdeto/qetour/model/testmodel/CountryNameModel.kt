/*
 * Country names read from the JSON keys "TH" and "EN", each nullable.
 */
package com.galdeto.qetour.model.testmodel

import com.google.gson.annotations.SerializedName

data class CountryNameModel(
    @SerializedName("TH") val tH: String?,
    @SerializedName("EN") val eN: String?
)
