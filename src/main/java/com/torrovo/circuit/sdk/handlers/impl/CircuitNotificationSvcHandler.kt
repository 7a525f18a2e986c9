/*
 * Handles notification requests from the JS layer. show parses the options JSON into the nested
 * Options and Extras types and, for the IncomingMessage type, posts a conversation and item pair
 * on the event bus; any other type only logs a warning. dismiss only logs, and focus comes from
 * the visibility state.
 */
package com.torrovo.circuit.sdk.handlers.impl

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.torrovo.circuit.sdk.core.js.handlers.NotificationSvcHandler
import com.torrovo.circuit.util.VisibilityStateData

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

import unnamed.SdkLogger
import unnamed.ConversationItemPair
import unnamed.EventBus
import unnamed.JsonManager

@SuppressLint("LongLogTag")
class CircuitNotificationSvcHandler(
    private val appVisibilityStateData: VisibilityStateData,
    private val jsonManager: JsonManager,
    private val eventBus: EventBus): NotificationSvcHandler {

    override fun show(options: String) {
        // A null parse result drops the call without logging.
        val o = jsonManager.fromJson(options, OptionsTypeToken()) ?: return
        if ("IncomingMessage" == o.type) {
            val extras = o.extras ?: return
            val item = extras.conversationItem ?: return
            // A missing conversation or item returns before posting, so partial payloads never
            // reach the bus.
            eventBus.post(ConversationItemPair(extras.conversation ?: return, item))
        } else {
            SdkLogger.warning("[CircuitNotificationSvcHandler]", "show: wrong type: " + o.type)
        }
    }

    override fun dismiss(notification: String) {
        SdkLogger.warning("[CircuitNotificationSvcHandler]", "dismiss: not implemented")
    }

    /** Whether the app is running in visible/focused mode */
    override fun isAppInFocus() = appVisibilityStateData.isVisible()

    @Keep
    data class Options constructor(
        val type: String?,
        val extras: Extras?)

    @Keep
    data class Extras constructor(
        val conversation: Conversation?,
        val conversationItem: ConversationItem?)
}
