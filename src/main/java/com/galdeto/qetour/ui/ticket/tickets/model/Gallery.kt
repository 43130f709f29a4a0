/*
 * Holds one picture entry of an attraction's gallery, decoded by Gson.
 */
package com.galdeto.qetour.ui.ticket.tickets.model

import com.google.gson.annotations.SerializedName

data class Gallery(
    @SerializedName("description")
    var description: String,
    @SerializedName("picture")
    var picture: String
)
