/*
 * Concrete TypeToken subclass that lets Gson deserialize into Options.
 */
package com.torrovo.circuit.sdk.handlers.impl

import com.google.gson.reflect.TypeToken

class OptionsTypeToken: TypeToken<CircuitNotificationSvcHandler.Options>()
