/*
 * Carries the numeric status and statusText from a registration response's data object.
 */
package com.galdeto.qetour.ui.login.model

import com.google.gson.annotations.SerializedName

data class Registerdata(
    @SerializedName("status") val status : Int,
    @SerializedName("statusText") val statusText : String
)
