package com.galdeto.qetour.model

import com.google.gson.annotations.SerializedName

/**
 * The "message" flag of every API answer: true when the call succeeded.
 */
open class StatusDao {
    @SerializedName("message")
    var message: Boolean = false
}
