/*
 * Builds a StringRequest from a non-null String by delegating to its constructor.
 */
package com.torrovo.circuit.common.event

import unnamed.StringRequest

object StringRequestFactory : (String) -> StringRequest by ::StringRequest
