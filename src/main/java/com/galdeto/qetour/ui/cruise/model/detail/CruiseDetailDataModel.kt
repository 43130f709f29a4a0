/*
 * Holds one cruise entry from a detail response. Gson fills each property from the JSON key named
 * in its SerializedName annotation.
 */
package com.galdeto.qetour.ui.cruise.model.detail

import com.google.gson.annotations.SerializedName

/**
 * Day, night and price arrive as strings, so callers must parse them before doing arithmetic. The
 * keys cruise_id and id_cruise are read into two separate properties.
 */
data class CruiseDetailDataModel(
    @SerializedName("banner_pic")
    val bannerPic: String,
    @SerializedName("company_name")
    val companyName:String,
    @SerializedName("countryName")
    val countryName:String,
    @SerializedName("cruise_id")
    val cruiseId:String,
    @SerializedName("cruise_name")
    val cruiseName:String,
    @SerializedName("day")
    val day:String,
    @SerializedName("id_cruise")
    val idCruise:String,
    @SerializedName("logo")
    val logo:String,
    @SerializedName("night")
    val night:String,
    @SerializedName("package_code")
    val packageCode:String,
    @SerializedName("price")
    val price:String,
    @SerializedName("short_detail")
    val shortDetail:String,
    @SerializedName("title")
    val title:String,
)
