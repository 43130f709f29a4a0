/*
 * Gson-parsed banner response; its JSON data array fills a mutable list of BannerDataModel
 * entries.
 */
package com.galdeto.qetour.ui.home.model.banner

import com.galdeto.qetour.model.StatusDao
import com.google.gson.annotations.SerializedName

data class BannerModel(
		@SerializedName("data")
		var data: MutableList<BannerDataModel>
) : StatusDao()
