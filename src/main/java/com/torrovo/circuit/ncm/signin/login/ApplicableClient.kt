/*
 * Lists client platforms, each paired with the string form that identifies it.
 */
package com.torrovo.circuit.ncm.signin.login

enum class ApplicableClient(val client: String) {
    web("web"),
    desktop("desktop"),
    android("android"),
    ios("ios"),
    c40("c40"),
    any("")
}
