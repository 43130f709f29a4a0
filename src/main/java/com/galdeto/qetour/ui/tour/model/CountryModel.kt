/*
 * Wraps the list of TourDataModel found under the JSON key "data", alongside the fields StatusDao
 * carries.
 */
package com.galdeto.qetour.ui.tour.model

import com.galdeto.qetour.model.StatusDao
import com.google.gson.annotations.SerializedName

data class CountryModel(
    @SerializedName("data") var data: List<TourDataModel>
) : StatusDao()
