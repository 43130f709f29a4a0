// Plain stand-in for firebase-iid's instance id (see ../messaging/FirebaseMessaging.kt for why).
// No push server is reached here, so no token is ever generated.
package com.google.firebase.iid

class FirebaseInstanceId private constructor() {

    val token: String? = null

    fun deleteInstanceId() {}

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
