package com.torrovo.circuit.common.event

/** Typed token for element type User. */
class UserTypeTokenL3 : unnamed.ApiResponse<net.mirivio.protobuf.user.User>()
