package com.torrovo.circuit.sdk.handlers.impl

import unnamed.v42

/**
 * Fixes the type argument to Options; show() passes it to parseJson.
 */
class OptionsTypeToken: v42<CircuitNotificationSvcHandler.Options>()
