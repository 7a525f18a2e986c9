package com.torrovo.circuit.common.event

import net.mirivio.protobuf.user.ClientInfo

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type ClientInfo.
 */
class ClientInfoSubscription : TypeToken<ClientInfo>()
