package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type User. */
class UserTypeTokenM3 : TypeToken<net.mirivio.protobuf.user.User>()
