package com.torrovo.circuit.common.event

import net.mirivio.protobuf.user.ClientInfo

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type ClientInfo.
 */
class ClientInfoSubscription : v42<ClientInfo>()
