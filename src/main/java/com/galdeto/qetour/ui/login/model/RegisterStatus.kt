/*
 * Wraps a registration response, exposing its data object as regisdata.
 */
package com.galdeto.qetour.ui.login.model

import com.google.gson.annotations.SerializedName

open class RegisterStatus(
    @SerializedName("data") val regisdata : Registerdata
)
