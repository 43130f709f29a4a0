/*
 * Gson maps one rail pass entry from its detail, image, pdf and type fields; the adapter loads
 * image.
 */
package com.galdeto.qetour.ui.ticket.trainticket.model

import com.google.gson.annotations.SerializedName

data class RailpassDataModel(
        @SerializedName("detail")
        var detail: String,
        @SerializedName("image")
        var image: String,
        @SerializedName("pdf")
        var pdf: String,
        @SerializedName("type")
        var type: String
)
