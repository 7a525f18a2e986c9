/*
 * Supplies the IndustrialClientSettings target type to JsonManager.fromJson in IcLookupParser.
 */
package com.torrovo.circuit.ncm.signin.lookup.ic

import com.google.gson.reflect.TypeToken

class IndustrialClientSettingsTypeToken : TypeToken<IcLookupParser.IndustrialClientSettings>()
