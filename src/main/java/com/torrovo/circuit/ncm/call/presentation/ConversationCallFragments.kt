package com.torrovo.circuit.ncm.call.presentation

import android.os.Bundle
import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationCallFragment
import unnamed.IntentExtras

/**
 * The call screen of a conversation, opened with the call activity's extras (the answer and video
 * flags among them) and the conversation's id.
 */
fun BaseConversationCallFragment.Companion.newInstance(extras: Bundle?, conversation: Conversation?): BaseConversationCallFragment =
    ConversationCallFragment().apply {
        arguments = Bundle(extras ?: Bundle()).apply {
            conversation?.convId?.let { putString(IntentExtras.conversationId, it) }
        }
    }
