/*
 * Gson envelope for an attraction list response, carrying the attraction data list with code and
 * message fields.
 */
package com.galdeto.qetour.ui.ticket.tickets.model

import com.google.gson.annotations.SerializedName

class AttractionListModel(@SerializedName("data") val data: List<AttractionListModelData>?,
                          @SerializedName("code") val code: Int = -1,
                          @SerializedName("message") val message: Boolean = false){
}
