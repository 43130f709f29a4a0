/*
 * Posts a high-priority notification that opens the main activity when tapped, creating its
 * channel first on Android 8.0 and later. showNotification builds the tap intent, the notification
 * and, when needed, the channel, then posts under a random id from the private helper, so repeated
 * calls add separate notifications rather than replace one.
 */
package com.galdeto.qetour.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.galdeto.qetour.R
import com.galdeto.qetour.ui.main.MainActivity
import java.util.Random

object NotificationFirebaseUtils {

    fun showNotification(context: Context, channelId: String, message: String) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification posted from here share
        // one pending intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.img_logo)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android 8.0 the channel's importance, not the builder's priority or sound, decides
        // how the notification alerts; creating a channel whose id already exists is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(getRandomNotificationId(), notificationBuilder.build())
    }

    /**
     * random notification id for notification
     */
    private fun getRandomNotificationId(): Int {
        val random = Random()
        val from = 1000
        val to = 9999
        // nextInt(8999) gives 0 to 8998, so ids run from 1000 to 9998; two notifications can still
        // draw the same id, and the later one replaces the earlier.
        return random.nextInt(to - from) + from
    }
}
