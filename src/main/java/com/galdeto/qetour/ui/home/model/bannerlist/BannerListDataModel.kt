/*
 * One Gson-parsed banner list entry with a tour ID, detail text, image and wholesale ID.
 */
package com.galdeto.qetour.ui.home.model.bannerlist

import com.google.gson.annotations.SerializedName

data class BannerListDataModel(
		@SerializedName("TourID")
		val tourID: String,
		@SerializedName("detail")
		val detail: String,
		@SerializedName("image")
		val image: String,
        @SerializedName("wholesale_id")
        val wholesaleId: String
)
