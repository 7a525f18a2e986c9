package com.torrovo.circuit.ncm.selector

/** No existing direct conversation with [userId]. */
class DirectConversationNotExist(val userId: String) : Throwable()
