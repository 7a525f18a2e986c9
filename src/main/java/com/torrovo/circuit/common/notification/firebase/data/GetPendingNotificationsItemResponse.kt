/*
 * Holds a pending-notifications reply: conversation items plus String keys mapped to Long values,
 * both nullable, and @Keep protects it from shrinking.
 */
package com.torrovo.circuit.common.notification.firebase.data

import androidx.annotation.Keep
import net.mirivio.protobuf.conversation.ConversationItem

@Keep
internal data class GetPendingNotificationsItemResponse(val items: List<ConversationItem>?,
                                                        val readItems: Map<String, Long>?)
