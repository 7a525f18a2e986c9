package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationArea.JournalFilter

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type Array<JournalFilter>.
 */
class JournalFilterArraySubscription : v42<Array<JournalFilter>>()
