/*
 * Wraps the promotion list response: a numeric code, the promotions under "data", and a boolean
 * message.
 */
package com.galdeto.qetour.ui.promotion.model

import com.google.gson.annotations.SerializedName

data class PromotionListModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: List<PromotionListDataModel>,
    @SerializedName("message")
    val message: Boolean
)
