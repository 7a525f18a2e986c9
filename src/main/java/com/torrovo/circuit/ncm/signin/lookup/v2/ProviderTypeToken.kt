package com.torrovo.circuit.ncm.signin.lookup.v2

import com.google.gson.reflect.TypeToken

/**
 * Records Parser2.Provider as the Gson target type at runtime.
 */
class ProviderTypeToken : TypeToken<Parser2.Provider>()
