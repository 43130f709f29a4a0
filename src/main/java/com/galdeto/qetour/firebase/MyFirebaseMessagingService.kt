/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload is shown
 * through NotificationFirebaseUtils on the default channel id, and each new token goes to
 * sendRegistrationToServer. Public helpers join and leave the "News" topic and read the current
 * instance token.
 */
package com.galdeto.qetour.firebase

import android.util.Log
import com.galdeto.qetour.R
import com.galdeto.qetour.utils.NotificationFirebaseUtils
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException

class MyFirebaseMessagingService : FirebaseMessagingService() {


    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            scheduleJob()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            NotificationFirebaseUtils.showNotification(
                this,
                getString(R.string.default_notification_channel_id)
                , it.body ?: ""
            )
        }
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    private fun scheduleJob() {
    }

    private fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    private fun sendRegistrationToServer(token: String?) {
    }

    fun subscribe () {
        FirebaseMessaging.getInstance().subscribeToTopic("News")
            .addOnCompleteListener { task ->
                task.isSuccessful
            }
    }

    fun getId ():String? {
        // Returns null when no token has been generated yet.
        return FirebaseInstanceId.getInstance().token
    }

    fun unSubscribe () {
        // deleteInstanceId blocks and can throw IOException, so the work runs on a new thread.
        Thread {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
                // Runs only after the ID is deleted, so if the delete throws, the topic is never
                // left.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("News")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

    companion object {

        private const val TAG = "MyFirebaseMsgService"
    }
}
