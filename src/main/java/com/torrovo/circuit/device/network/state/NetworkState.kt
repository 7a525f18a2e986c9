/*
 * Each state carries two flags: whether data can flow and whether the link is metered. Only NONE
 * lacks a datapath, and UNKNOWN counts as metered.
 */
package com.torrovo.circuit.device.network.state

enum class NetworkState(
    val isDatapathAvailable: Boolean,
    val isMetered: Boolean
) {
    ETHERNET(true, false), WIFI(true, false), CELL_DATA(true, true), BLUETOOTH(true, false), UNKNOWN(true, true), NONE(false, false);
}
