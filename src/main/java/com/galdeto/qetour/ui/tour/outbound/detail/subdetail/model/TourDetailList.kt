/*
 * Gson parses the response's "data" array into TourListDataModel items, while StatusDao supplies
 * the inherited status fields.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail.model

import com.galdeto.qetour.model.StatusDao
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.google.gson.annotations.SerializedName

data class TourDetailList(

	@field:SerializedName("data")
	val tourDetailList: List<TourListDataModel>
) : StatusDao()
