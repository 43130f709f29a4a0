/*
 * Gson-parsed promotion response whose data array reuses the shared TourListDataModel type, so
 * promotions have the same item shape as tour lists.
 */
package com.galdeto.qetour.ui.home.model.promotion

import com.galdeto.qetour.model.StatusDao
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.google.gson.annotations.SerializedName

data class PromotionModel(
		@SerializedName("data")
		var data: MutableList<TourListDataModel>
) : StatusDao()
