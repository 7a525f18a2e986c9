/*
 * Two kinds of content: SPACE and CONVERSATION.
 */
package com.torrovo.circuit.features.content.model

enum class ContentType {
    SPACE, CONVERSATION
}
