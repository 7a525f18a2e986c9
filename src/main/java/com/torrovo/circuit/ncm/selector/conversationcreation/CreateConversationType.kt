/*
 * Names the four conversation kinds; only DIRECT needs exactly one picked contact to be created.
 */
package com.torrovo.circuit.ncm.selector.conversationcreation

enum class CreateConversationType {
    DIRECT,
    GROUP,
    BRIDGE,
    EXPERT
}
