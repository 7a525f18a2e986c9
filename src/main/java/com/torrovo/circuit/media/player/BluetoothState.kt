package com.torrovo.circuit.media.player

enum class BluetoothState {
    DEVICE_CONNECTED,
    DEVICE_CONNECTING,
    DEVICE_DISCONNECTED,
    SCO_CONNECTED,
    SCO_CONNECTING,
    SCO_ERROR,
    SCO_DISCONNECTED;

    companion object {
        // Maps a numeric SCO state to its enum value; unknown values are errors
        fun fromInt(value: Int): BluetoothState {
            // Values other than 0, 1 and 2, including negatives, become SCO_ERROR; DEVICE_* values
            // are never returned.
            return when (value) {
                0 -> BluetoothState.SCO_DISCONNECTED
                1 -> BluetoothState.SCO_CONNECTED
                2 -> BluetoothState.SCO_CONNECTING
                else -> BluetoothState.SCO_ERROR
            }
        }
    }
}
