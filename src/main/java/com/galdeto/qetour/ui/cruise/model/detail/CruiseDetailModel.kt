/*
 * Wraps a cruise detail response: a list of CruiseDetailDataModel entries, an integer code and a
 * boolean message.
 */
package com.galdeto.qetour.ui.cruise.model.detail

import com.google.gson.annotations.SerializedName

data class CruiseDetailModel(
    @SerializedName("data")
    val data:List<CruiseDetailDataModel>,
    @SerializedName("code")
    val code:Int,
    @SerializedName("message")
    val message:Boolean
)
