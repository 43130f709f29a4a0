/*
 * One company parsed by Gson from company_name, id_company and image; isSelect has no serialized
 * name and holds selection state that the menu adapter reads.
 */
package com.galdeto.qetour.ui.cruise.cruiseall.model

import com.google.gson.annotations.SerializedName

data class CruiseModelData(
    @SerializedName("company_name")
    var companyName: String,
    @SerializedName("id_company")
    var idCompany: String,
    @SerializedName("image")
    var image: String,
    var isSelect: Boolean = false
)
