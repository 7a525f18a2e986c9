package com.torrovo.circuit.ncm.call.presentation

import com.torrovo.circuit.util.getResultOrNull
import kotlinx.coroutines.coroutineScope
import net.mirivio.protobuf.call.Call
import unnamed.CallRepository

// Failures are logged under the "CallRepository" tag and turned into null by getResultOrNull.
public suspend fun CallRepository.getActiveCall(): Call? = coroutineScope {
    // Callers cannot tell a failed lookup from having no active call, since both arrive as null.
    callService.getActiveCall().getResultOrNull("CallRepository")
}
