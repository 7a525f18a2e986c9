/*
 * Groups call, push and answer device positions, each list paired with a default position, for
 * Gson mapping.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.call.AtcCallInfo
import com.google.gson.annotations.SerializedName

/**
 * The class does not check that a default appears in its matching list.
 */
@Keep
data class TelephonyDevices (
  @SerializedName("defaultCallDevice") val defaultCallDevice: AtcCallInfo.Position,
  @SerializedName("callDevices") val callDevices: List<AtcCallInfo.Position>,
  @SerializedName("pushDevices") val pushDevices: List<AtcCallInfo.Position>,
  @SerializedName("answerDevices") val answerDevices: List<AtcCallInfo.Position>,
  @SerializedName("defaultAnswerDevice") val defaultAnswerDevice: AtcCallInfo.Position,
  @SerializedName("defaultPushDevice") val defaultPushDevice: AtcCallInfo.Position
)
