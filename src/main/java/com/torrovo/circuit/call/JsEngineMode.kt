/*
 * Three engine modes: any, guest or regular.
 */
package com.torrovo.circuit.call

enum class JsEngineMode {
    ANY, GUEST, REGULAR
}
