/*
 * Supplies the TenantLogonMethod wrapper type to JsonManager.fromJson for decoding.
 */
package com.torrovo.circuit.ncm.signin.lookup.v3

import com.google.gson.reflect.TypeToken

class TenantLogonMethodTypeToken : TypeToken<TenantLogonMethodLookupParser.TenantLogonMethod>()
