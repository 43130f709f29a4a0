/*
 * Holds a login response: a numeric code, a message, and a token read from the capitalised Token
 * key.
 */
package com.galdeto.qetour.ui.login.model

import com.google.gson.annotations.SerializedName

open class LoginStatus {
    @SerializedName("code") var code : Int = 0
    @SerializedName("Token") var token : String = ""
    @SerializedName("message") var message : String = ""
}
