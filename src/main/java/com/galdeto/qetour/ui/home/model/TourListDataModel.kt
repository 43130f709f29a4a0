/*
 * Holds one tour listing decoded from JSON by Gson. Each @SerializedName gives the exact JSON key
 * its property reads, so renaming a Kotlin property leaves its key unchanged.
 */
package com.galdeto.qetour.ui.home.model

import com.google.gson.annotations.SerializedName

/**
 * Only Discount, PreDiscountPrice and Price are Int. Every other field, including the day and
 * night counts and both dates, stays the raw String from the JSON, so any arithmetic or date logic
 * must parse it first. The keys mix naming styles, so copy a new field's key exactly.
 */
data class TourListDataModel(
    @SerializedName("AirlineIATA") val airlineIATA: String,
    @SerializedName("AirlineLogo") val airlineLogo: String,
    @SerializedName("AirlineName") val airlineName: String,
    @SerializedName("CityEN") val cityEN: String,
    @SerializedName("CityTH") val cityTH: String,
    @SerializedName("City_id") val cityId: String,
    @SerializedName("CountryEN") val countryEN: String,
    @SerializedName("CountryTH") val countryTH: String,
    @SerializedName("Country_id") val countryId: String,
    @SerializedName("CoverImage") val coverImage: String,
    @SerializedName("Discount") val discount: Int,
    @SerializedName("DiscountStatus") val discountStatus: String,
    @SerializedName("Duration") val duration: String,
    @SerializedName("Numday") val numday: String,
    @SerializedName("Numnight") val numnight: String,
    @SerializedName("PreDiscountPrice") val preDiscountPrice: Int,
    @SerializedName("Price") val price: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("TourID") val tourID: String,
    @SerializedName("carLogo") val carLogo: String,
    @SerializedName("carName") val carName: String,
    @SerializedName("code_package") val codePackage: String,
    @SerializedName("dateEnd") val dateEnd: String,
    @SerializedName("dateStart") val dateStart: String,
    @SerializedName("wholesale_id") val wholesaleId: String
)
