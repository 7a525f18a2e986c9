package com.torrovo.circuit.ncm.signin.lookup.v2

import com.google.gson.reflect.TypeToken

/**
 * Records ProviderArrayLookupParser.Provider as the Gson target type at runtime.
 */
class ProviderTypeToken : TypeToken<ProviderArrayLookupParser.Provider>()
