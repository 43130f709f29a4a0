/*
 * One article as Gson decodes it from the service response, with snake_case JSON keys mapped to
 * properties. The adapter shows its title, description and image.
 */
package com.galdeto.qetour.ui.article.model

import com.google.gson.annotations.SerializedName

data class ArticleModelData(
    @SerializedName("country_id") var countryId: String,
    @SerializedName("country_name") var countryName: String,
    @SerializedName("description") var description: String,
    @SerializedName("id") var id: String,
    @SerializedName("image") var image: String,
    @SerializedName("tag") var tag: List<String>,
    @SerializedName("title") var title: String
)
