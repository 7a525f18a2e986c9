package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type ActivityStreamItem. */
class ActivityStreamItemTypeToken : TypeToken<net.mirivio.protobuf.activitystream.ActivityStreamData.ActivityStreamItem>()
