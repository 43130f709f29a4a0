/*
 * Holds one promotion parsed by Gson, with each field read from the JSON key of the same name.
 */
package com.galdeto.qetour.ui.promotion.model

import com.google.gson.annotations.SerializedName

data class PromotionListDataModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String
)
