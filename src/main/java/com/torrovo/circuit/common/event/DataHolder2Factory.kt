package com.torrovo.circuit.common.event

import unnamed.DataHolder2
import unnamed.TranscriptionFakeCall

/**
 * The single Call-typed parameter must stay the constructor's only argument.
 */
object DataHolder2Factory : (TranscriptionFakeCall) -> DataHolder2 by ::DataHolder2
