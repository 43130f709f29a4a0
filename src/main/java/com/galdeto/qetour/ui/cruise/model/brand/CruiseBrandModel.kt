/*
 * Gson envelope of a brand response, holding a company list, a numeric code and a Boolean message.
 */
package com.galdeto.qetour.ui.cruise.model.brand

import com.google.gson.annotations.SerializedName

data class CruiseBrandModel (
    @SerializedName("data")
    val data: List<CruiseBrandDataModel>,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val  message: Boolean
        )
