/*
 * Gson response that wraps rail pass entries under data, which may be null.
 */
package com.galdeto.qetour.ui.ticket.trainticket.model

import com.galdeto.qetour.model.StatusDao
import com.google.gson.annotations.SerializedName

data class RailpassModel(
        @SerializedName("data")
        val data: List<RailpassDataModel>?
) : StatusDao()
