/*
 * JSON item parsed by Gson; image is the URL the adapter loads.
 */
package com.galdeto.qetour.ui.ticket.packageticket.model

import com.google.gson.annotations.SerializedName

data class PackageListModel(
    @SerializedName("detail")
    var detail: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("pdf")
    var pdf: String,
    @SerializedName("type")
    var type: String
)
