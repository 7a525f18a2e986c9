package com.torrovo.circuit.ncm.transcription.presentation

/**
 * How the transcription buttons of the call menu show: hidden, ready to start, running (so it can
 * be paused or stopped), or paused.
 */
enum class TranscriptionButtonStatus {
    Hidden,
    Visible,
    Stopped,
    Paused
}
