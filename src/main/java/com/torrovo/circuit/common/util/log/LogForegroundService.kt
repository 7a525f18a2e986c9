/*
 * A started, unbound foreground service that keeps a minimal notification showing while logging
 * runs. onCreate gets the NotificationFactory from the application's component, which requires the
 * application context to be CircuitApplication. onStartCommand builds a notification that opens
 * LogSettingsActivity, promotes the service to the foreground and returns START_STICKY. The
 * platform calls onCreate before onStartCommand, so notificationFactory is set when it is read.
 */
package com.torrovo.circuit.common.util.log

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.settings.log.LogSettingsActivity
import unnamed.AppComponent
import unnamed.NotificationFactory

class LogForegroundService : Service() {

    private lateinit var notificationFactory: NotificationFactory

    /**
     * Returning null means clients cannot bind; the service is only used through start requests.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val context = applicationContext
        // A failed safe cast throws with a message naming the expected and actual classes, not a
        // bare cast error.
        val application = context as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context?.javaClass?.canonicalName}"
            )
        val appComponent = application.appComponent as AppComponent
        notificationFactory = appComponent.notificationFactory()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The cast assumes the component supplies NotificationFactory and throws
        // ClassCastException otherwise.
        val factory = notificationFactory
        val context = factory.context
        val notificationChannelManager = factory.notificationChannelManager
        val notificationIntent = Intent(context, LogSettingsActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any matching PendingIntent and creates a
        // new one on each start.
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT
        )
        // Notification channels exist only from O; IMPORTANCE_MIN keeps the notification quiet. On
        // earlier versions the channel id is ignored, so an empty string is passed.
        val channelId =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channelName = "Log Service notification"
                notificationChannelManager.createChannel(
                    "LOG_SERVICE_CHANNEL_ID",
                    channelName,
                    NotificationManager.IMPORTANCE_MIN
                )
                "LOG_SERVICE_CHANNEL_ID"
            } else {
                ""
            }
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(context.getString(R.string.res_AlertViewTitle))
            .setContentText(context.getString(R.string.res_LogServiceRunning))
            .setSmallIcon(R.drawable.ic_vector_password_eye)
            .setContentIntent(pendingIntent)
            .build()
        // Using fixed id 101 means repeated start commands update the same notification instead of
        // adding new ones.
        startForeground(101, notification)
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand with a null intent.
        return Service.START_STICKY
    }
}
