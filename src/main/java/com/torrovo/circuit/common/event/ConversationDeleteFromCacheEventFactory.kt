/*
 * Builds a ConversationDeleteFromCacheEvent from a non-null String through its constructor
 * reference.
 */
package com.torrovo.circuit.common.event

import unnamed.ConversationDeleteFromCacheEvent

object ConversationDeleteFromCacheEventFactory : (String) -> ConversationDeleteFromCacheEvent by ::ConversationDeleteFromCacheEvent
