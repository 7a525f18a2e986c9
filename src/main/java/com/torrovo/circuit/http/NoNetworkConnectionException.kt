package com.torrovo.circuit.http

import java.io.IOException

/**
 * A request that could not go out because the device has no network connection.
 */
class NoNetworkConnectionException : IOException("No network connection")
