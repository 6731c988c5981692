package app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.core.SearchSyncManager
import app.preferences.AppPreferences
import app.resources.DrawableRes
import app.resources.ResourceIds
import com.google.firebase.messaging.RemoteMessage
import com.seltazo.view.impl.LauncherActivityStart

/**
 * The app's push service (declared in the manifest for com.google.firebase.MESSAGING_EVENT). A
 * message shows a notification whose tap starts the app from its launcher with the message's
 * listingId, listingUrl and notificationId, which the launcher routes (NotificationService.buildIntent:
 * the notification is marked read and the listing opens). A new token is stored and the device
 * registered with it.
 */
class PushMessagingService : NotificationService() {

    override fun onNewToken(token: String) {
        AppPreferences().fCMToken = token
        SearchSyncManager.instance.sync()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val launch = Intent(this, LauncherActivityStart::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        for (key in listOf("listingId", "listingUrl", "notificationId")) {
            data[key]?.let { launch.putExtra(key, it) }
        }
        val notificationId = data["notificationId"]?.toIntOrNull() ?: data.hashCode()
        val tap = PendingIntent.getActivity(this, notificationId, launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
            getString(ResourceIds.alertsChannelName), NotificationManager.IMPORTANCE_DEFAULT))
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(DrawableRes.favouriteSelected)
            .setContentTitle(data["title"] ?: getString(ResourceIds.alertsChannelName))
            .setContentText(data["body"])
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(TAG, notificationId, notification)
    }

    companion object {
        private const val CHANNEL_ID = "alerts"
    }
}
