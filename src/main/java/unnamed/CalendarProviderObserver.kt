/*
 * Turns calendar provider change broadcasts into a true value posted through the SingleLiveEvent
 * base. Its overridden registerReceiver and unregisterReceiver hooks attach and detach the one
 * receiver, and unregister must follow register.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract

/**
 * This class can be used to register a observer to calendar content provider.
 */
class CalendarProviderObserver(
    private val context: Context,
) : SingleLiveEvent<Boolean>() {

    private var receiver: BroadcastReceiver? = CalendarChangeReceiver()
    override fun registerReceiver() {
        // Matches PROVIDER_CHANGED only for content URIs under the calendar authority.
        val intentFilter = IntentFilter("android.intent.action.PROVIDER_CHANGED")
        intentFilter.addDataScheme("content")
        intentFilter.addDataAuthority(CalendarContract.AUTHORITY, null)
        intentFilter.priority = 999
        context.registerReceiver(receiver, intentFilter)
    }

    override fun unregisterReceiver() {
        context.unregisterReceiver(receiver)
        receiver = null
    }

    private inner class CalendarChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Each change posts true, and the value carries no details of the change.
            postValue(true)
        }
    }
}
