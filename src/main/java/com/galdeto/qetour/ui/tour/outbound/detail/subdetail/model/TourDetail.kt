/*
 * Holds one tour's airline, car, destination, discount and price, day and night counts, and start
 * and end dates, filled by Gson from a JSON object. Each @SerializedName key must match the
 * server's key exactly, including its mixed casing such as "City_id", "carLogo" and
 * "code_package". Only Discount, PreDiscountPrice and Price are parsed as Int; counts and dates
 * stay String.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail.model

import com.google.gson.annotations.SerializedName

data class TourDetail(

	@field:SerializedName("AirlineIATA")
	val airlineIATA: String,

	@field:SerializedName("AirlineLogo")
	val airlineLogo: String,

	@field:SerializedName("AirlineName")
	val airlineName: String,

	@field:SerializedName("CityEN")
	val cityEN: String,

	@field:SerializedName("CityTH")
	val cityTH: String,

	@field:SerializedName("City_id")
	val cityId: String,

	@field:SerializedName("CountryEN")
	val countryEN: String,

	@field:SerializedName("CountryTH")
	val countryTH: String,

	@field:SerializedName("Country_id")
	val countryId: String,

	@field:SerializedName("CoverImage")
	val coverImage: String,

	@field:SerializedName("Discount")
	val discount: Int,

	@field:SerializedName("DiscountStatus")
	val discountStatus: String,

	@field:SerializedName("Duration")
	val duration: String,

	@field:SerializedName("Numday")
	val numday: String,

	@field:SerializedName("Numnight")
	val numnight: String,

	@field:SerializedName("PreDiscountPrice")
	val preDiscountPrice: Int,

	@field:SerializedName("Price")
	val price: Int,

	@field:SerializedName("Title")
	val title: String,

	@field:SerializedName("TourID")
	val tourID: String,

	@field:SerializedName("carLogo")
	val carLogo: String,

	@field:SerializedName("carName")
	val carName: String,

	@field:SerializedName("code_package")
	val codePackage: String,

	@field:SerializedName("dateEnd")
	val dateEnd: String,

	@field:SerializedName("dateStart")
	val dateStart: String,

	@field:SerializedName("wholesale_id")
	val wholesaleId: String
)
