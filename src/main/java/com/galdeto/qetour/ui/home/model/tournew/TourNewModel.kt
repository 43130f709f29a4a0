/*
 * Gson-parsed new-tour response with the same shape as PromotionModel: a data list of
 * TourListDataModel items in a StatusDao subclass.
 */
package com.galdeto.qetour.ui.home.model.tournew

import com.galdeto.qetour.model.StatusDao
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.google.gson.annotations.SerializedName

data class TourNewModel(
		@SerializedName("data")
		var data: MutableList<TourListDataModel>
) : StatusDao()
