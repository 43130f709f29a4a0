/*
 * Banner response whose JSON "data" array becomes BannerMobileDataModel entries.
 */
package com.galdeto.qetour.model.testmodel

import com.google.gson.annotations.SerializedName

data class BannerStatusModel(
    @SerializedName("data") val bannerMobile: List<BannerMobileDataModel>
): ResponseAuthenModel()
