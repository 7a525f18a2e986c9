package com.torrovo.circuit.common.event

/** Typed token for element type ActivityStreamItem. */
class ActivityStreamItemTypeTokenI2 : unnamed.ApiResponse<net.mirivio.protobuf.activitystream.ActivityStreamData.ActivityStreamItem>()
