/*
 * The two lifecycle states of the application manager: started or stopped.
 */
package com.torrovo.circuit.common.states

enum class ApplicationManagerState {
    STARTED, STOPPED
}
