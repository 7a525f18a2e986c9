/*
 * Builds a TranscriptionInfoEvent from a TranscriptionFakeCall; each invocation forwards directly
 * to that constructor.
 */
package com.torrovo.circuit.common.event

import unnamed.TranscriptionInfoEvent
import unnamed.TranscriptionFakeCall

object TranscriptionInfoEventFactory : (TranscriptionFakeCall) -> TranscriptionInfoEvent by ::TranscriptionInfoEvent
