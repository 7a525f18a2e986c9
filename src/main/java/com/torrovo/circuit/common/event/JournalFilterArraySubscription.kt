package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationArea.JournalFilter

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type Array<JournalFilter>.
 */
class JournalFilterArraySubscription : TypeToken<Array<JournalFilter>>()
