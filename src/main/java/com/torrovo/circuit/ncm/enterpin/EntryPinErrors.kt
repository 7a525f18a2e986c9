/*
 * Lists four kinds of PIN entry failure, with an empty companion object.
 */
package com.torrovo.circuit.ncm.enterpin

enum class EntryPinErrors {
  INVALID_PIN,
  MEETINGPOINT_BUSY,
  FAILED_TO_SEND,
  UNKNOWN;

  companion object
}
