/*
 * Holds one banner entry that Gson fills from JSON keys such as banner_img, and leaves any field
 * null when its key is absent.
 */
package com.galdeto.qetour.model.testmodel

import com.google.gson.annotations.SerializedName

data class BannerMobileDataModel(
    @SerializedName("banner_id") val bannerId: Int?,
    @SerializedName("banner_img") val bannerImg: String?,
    @SerializedName("banner_link") val bannerLink: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
