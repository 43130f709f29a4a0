/*
 * Holds one cruise company read by Gson from snake_case keys. The mutable isSelect defaults to
 * false and has no JSON key.
 */
package com.galdeto.qetour.ui.cruise.model.brand

import com.google.gson.annotations.SerializedName

data class CruiseBrandDataModel (
    @SerializedName("company_name")
    val companyName: String,
    @SerializedName("id_company")
    val idCompany: String,
    @SerializedName("image")
    val image: String,
    var isSelect: Boolean = false
        )
