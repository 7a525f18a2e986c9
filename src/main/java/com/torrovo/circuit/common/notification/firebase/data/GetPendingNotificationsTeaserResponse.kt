/*
 * Holds a pending-notifications teaser reply; Gson fills teaserMessages from the JSON "items"
 * field, and every field is nullable, so missing values stay null.
 */
package com.torrovo.circuit.common.notification.firebase.data

import androidx.annotation.Keep
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetTeaserMessagesResult.TeaserMessage
import com.google.gson.annotations.SerializedName

@Keep
internal data class GetPendingNotificationsTeaserResponse
(@SerializedName("items")
 val teaserMessages: List<TeaserMessage>?,
 val readItems: Map<String, Long>?,
 val lastSentUnreadCount: Int?,
 val teaserSupport: Boolean?
)
