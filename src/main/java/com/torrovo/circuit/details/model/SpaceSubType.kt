/*
 * Lists the kinds of space content, with a separate UNKNOWN constant.
 */
package com.torrovo.circuit.details.model

enum class SpaceSubType {
    TOPIC,
    REPLY,
    QUESTION,
    POLL,
    WELCOME_BOX,
    WIKI_PAGE_CONTENT,
    UNKNOWN
}
