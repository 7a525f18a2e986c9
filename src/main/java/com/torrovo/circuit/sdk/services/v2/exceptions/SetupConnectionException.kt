/*
 * Open base exception whose message is the resource name it is given.
 */
package com.torrovo.circuit.sdk.services.v2.exceptions

open class SetupConnectionException(resName: String) : Exception(resName)
