/*
 * Holds one banner entry, which Gson reads from the JSON key image.
 */
package com.galdeto.qetour.ui.home.model.banner

import com.google.gson.annotations.SerializedName

data class BannerDataModel(
		@SerializedName("image")
		val image: String
)
