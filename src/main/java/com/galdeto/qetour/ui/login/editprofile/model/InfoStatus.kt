/*
 * Wraps a profile response: a numeric code, a message, and the InfoData list read from the data
 * key.
 */
package com.galdeto.qetour.ui.login.editprofile.model

import com.google.gson.annotations.SerializedName

open class InfoStatus {
    @SerializedName("code") var code : Int = 0
    @SerializedName("data") var datainfo : List<InfoData> = ArrayList()
    @SerializedName("message") var message : String = ""
}
