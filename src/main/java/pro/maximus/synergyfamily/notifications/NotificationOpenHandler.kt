/*
 * Handles taps on OneSignal notifications. It reads the notification's additional data and
 * relaunches IntroActivity through a TaskStackBuilder pending intent, with extras for a birthday
 * or for a visit to rate. The two checks are independent, so a payload with both sends two
 * intents.
 */
package pro.maximus.synergyfamily.notifications

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.util.Log
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import pro.maximus.synergyfamily.intro.IntroActivity

class NotificationOpenHandler(val context: Context) : OneSignal.OSNotificationOpenedHandler {
    // This fires when a notification is opened by tapping on it.
    override fun notificationOpened(result: OSNotificationOpenedResult?)
    {
        if (result != null) {
            Log.d("CHECK_NOTI", "result.notification.toJSONObject(): " + result.notification.toJSONObject())
        }

        // optBoolean, optInt and optString yield false, 0 and "" for missing keys, so absent
        // fields match neither case.
        val data = result!!.notification.additionalData
        if (data != null) {

            val isBirthdayNotification = data.optBoolean("birthday")
            if (isBirthdayNotification) {
                openBirthdayWithNav()
            }

            val visitId = data.optInt("visit_id")
            val restoran = data.optString("restoran")
            // For example, a missing visit_id (0) or a blank restoran sends no rating intent.
            if (visitId > 0 && restoran.isNotBlank() && restoran.isNotEmpty()) {
                openRateVisitWithNav(visitId, restoran)
            }
        }
        Log.d("CHECK_NOTI", "result.notification.toJSONObject(): " + result.notification.additionalData)
    }

    fun openRateVisitWithNav(visitId:Int, restoran:String) {
        // Both methods use request code 0 and the same component, so they share one PendingIntent.
        // FLAG_UPDATE_CURRENT replaces its extras with the latest ones.
        TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(Intent(context, IntroActivity::class.java)
                .putExtra("visit_id", visitId)
                .putExtra("restoran", restoran))
            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            .send()
    }

    fun openBirthdayWithNav() {
        TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(Intent(context, IntroActivity::class.java)
                .putExtra("is_birthday", true))
            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            .send()
    }
}
