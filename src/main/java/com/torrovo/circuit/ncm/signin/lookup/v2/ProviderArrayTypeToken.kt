/*
 * Makes JsonManager.fromJson decode the top-level reply as an array of strings.
 */
package com.torrovo.circuit.ncm.signin.lookup.v2

import com.google.gson.reflect.TypeToken

class ProviderArrayTypeToken : TypeToken<Array<String>>()
