// Plain stand-in for firebase-messaging's incoming message (see FirebaseMessaging.kt for why):
// its data payload and its optional notification payload.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification?) {

    class Notification(val body: String?)
}
