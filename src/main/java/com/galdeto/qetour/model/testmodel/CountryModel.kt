/*
 * Pairs the JSON ID of a country with its nested names object.
 */
package com.galdeto.qetour.model.testmodel

import com.google.gson.annotations.SerializedName

data class CountryModel(
    @SerializedName("countryID") val countryID: String?,
    @SerializedName("countryName") val countryName: CountryNameModel
)
