package com.torrovo.circuit.ncm.selector

import android.os.Bundle
import kotlinx.coroutines.withContext

/** While not connected, only flags the VM; otherwise handles the intent action. */
internal suspend fun ConversationRouteVM.runCheckIntentAction(action: String?, url: String, extras: Bundle?) {
    if (action == null) return
    val notConnected = withContext(dispatchers.io()) { isNotConnected() }
    // The action itself is not kept; only the flag records that one arrived.
    if (notConnected) {
        awaitingRegistration = true
        return
    }
    handleIntentAction(action, url, extras)
}
