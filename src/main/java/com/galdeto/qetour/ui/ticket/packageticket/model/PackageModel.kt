/*
 * Response wrapper; a missing "data" key leaves the list null.
 */
package com.galdeto.qetour.ui.ticket.packageticket.model

import com.google.gson.annotations.SerializedName

data class PackageModel(
    @SerializedName("data")
    val `data`: List<PackageListModel>?)
