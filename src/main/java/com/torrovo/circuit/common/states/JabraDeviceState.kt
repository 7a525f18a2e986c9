/*
 * Device events: connect and SCO link changes, MFB taps or presses, and service stop.
 */
package com.torrovo.circuit.common.states

enum class JabraDeviceState {

    DEVICE_CONNECTED,
    DEVICE_DISCONNECTED,
    DEVICE_SCO_CONNECTED,
    DEVICE_SCO_DISCONNECTED,
    MFB_SINGLE_TAP,
    MFB_DOUBLE_TAP,
    MFB_PRESS,
    STOP_DEVICE_SERVICE
}
