/*
 * Gson-parsed banner list response; the JSON data array fills a mutable list of
 * BannerListDataModel, and the class extends StatusDao.
 */
package com.galdeto.qetour.ui.home.model.bannerlist

import com.galdeto.qetour.model.StatusDao
import com.google.gson.annotations.SerializedName

data class BannerListModel(
		@SerializedName("data")
		var data: MutableList<BannerListDataModel>
) : StatusDao()
