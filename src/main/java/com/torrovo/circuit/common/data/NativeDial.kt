/*
 * Holds the optional details for a native dial; every field is nullable and defaults to null.
 */
package com.torrovo.circuit.common.data

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User

data class NativeDial(
  var phoneNumber: String? = null,
  var userName: String? = null,
  var user: User? = null,
  var conversation: Conversation? = null,
  var autoDial: Boolean? = null
)
