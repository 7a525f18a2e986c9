package com.torrovo.circuit.common

import androidx.annotation.Keep
import unnamed.RemoteFieldName

/**
 * Keep stops the shrinker from renaming or removing these constants.
 */
@Keep
internal enum class IceConnectionState constructor(val status: String){
    @RemoteFieldName("connected")
    CONNECTED("connected"),
    @RemoteFieldName("disconnected")
    DISCONNECTED("disconnected");
}
