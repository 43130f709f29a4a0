/*
 * Gson wrapper whose "data" array holds the companies; the list may be null.
 */
package com.galdeto.qetour.ui.cruise.cruiseall.model

import com.google.gson.annotations.SerializedName

data class CruiseModel (
    @SerializedName("data")
    val data: List<CruiseModelData>?
)
