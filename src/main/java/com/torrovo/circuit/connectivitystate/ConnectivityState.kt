/*
 * Three connection states; the fragment shows a banner for the first two.
 */
package com.torrovo.circuit.connectivitystate

enum class ConnectivityState {
    OFFLINE, CONNECTING, CONNECTED
}
