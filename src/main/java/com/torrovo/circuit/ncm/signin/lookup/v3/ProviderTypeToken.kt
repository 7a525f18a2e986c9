package com.torrovo.circuit.ncm.signin.lookup.v3

import com.google.gson.reflect.TypeToken

/**
 * Records TenantLogonMethodLookupParser.Provider as the Gson target type at runtime.
 */
class ProviderTypeToken : TypeToken<TenantLogonMethodLookupParser.Provider>()
