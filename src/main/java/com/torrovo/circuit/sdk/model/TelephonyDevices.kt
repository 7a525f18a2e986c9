package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.call.AtcCallInfo
import unnamed.RemoteFieldName

/**
 * Every field is required and non-null; each default device is its own field, separate from the
 * matching device list.
 */
@Keep
data class TelephonyDevices (
  @RemoteFieldName("defaultCallDevice") val defaultCallDevice: AtcCallInfo.Position,
  @RemoteFieldName("callDevices") val callDevices: List<AtcCallInfo.Position>,
  @RemoteFieldName("pushDevices") val pushDevices: List<AtcCallInfo.Position>,
  @RemoteFieldName("answerDevices") val answerDevices: List<AtcCallInfo.Position>,
  @RemoteFieldName("defaultAnswerDevice") val defaultAnswerDevice: AtcCallInfo.Position,
  @RemoteFieldName("defaultPushDevice") val defaultPushDevice: AtcCallInfo.Position
)
