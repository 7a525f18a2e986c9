/*
 * Two ICE connection states; each carries its lowercase string, which Gson also reads and writes.
 */
package com.torrovo.circuit.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class IceConnectionState constructor(val status: String){
    @SerializedName("connected")
    CONNECTED("connected"),
    @SerializedName("disconnected")
    DISCONNECTED("disconnected");
}
