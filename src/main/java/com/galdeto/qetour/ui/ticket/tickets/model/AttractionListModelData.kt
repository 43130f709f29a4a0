/*
 * Holds one attraction record as parsed by Gson. Each property is bound through @SerializedName to
 * a JSON key, so renaming a Kotlin property is safe but the key strings must still match the
 * payload. Nested gallery entries decode into Gallery objects, while coordinates, zoom level,
 * commission and sell stay strings.
 */
package com.galdeto.qetour.ui.ticket.tickets.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except nameCityTh is nullable, so callers must handle absent keys. nameCityTh is
 * typed Any, so Gson fills it with whatever JSON value it finds, and it needs a cast before use as
 * text.
 */
data class AttractionListModelData(
    @SerializedName("abbr")
    var abbr: String?,
    @SerializedName("commission")
    var commission: String?,
    @SerializedName("countryCode")
    var countryCode: String?,
    @SerializedName("countryName")
    var countryName: String?,
    @SerializedName("countryName_th")
    var countryNameTh: String?,
    @SerializedName("detail")
    var detail: String?,
    @SerializedName("gallery")
    var gallery: List<Gallery>?,
    @SerializedName("id_area")
    var idArea: String?,
    @SerializedName("id_attraction")
    var idAttraction: String?,
    @SerializedName("id_city")
    var idCity: String?,
    @SerializedName("id_country")
    var idCountry: String?,
    @SerializedName("id_location")
    var idLocation: String?,
    @SerializedName("latitude")
    var latitude: String?,
    @SerializedName("longitude")
    var longitude: String?,
    @SerializedName("name_area_en")
    var nameAreaEn: String?,
    @SerializedName("name_area_th")
    var nameAreaTh: String?,
    @SerializedName("name_attraction")
    var nameAttraction: String?,
    @SerializedName("name_city")
    var nameCity: String?,
    @SerializedName("name_city_th")
    var nameCityTh: Any,
    @SerializedName("near_place")
    var nearPlace: String?,
    @SerializedName("position_zoom")
    var positionZoom: String?,
    @SerializedName("remark")
    var remark: String?,
    @SerializedName("sell")
    var sell: String?
)
