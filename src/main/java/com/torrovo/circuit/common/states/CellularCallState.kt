/*
 * Phases of a cellular call: ringing, answered, or idle.
 */
package com.torrovo.circuit.common.states

enum class CellularCallState { RINGING, ANSWERED, IDLE }
