/*
 * Call lifecycle states; only the two FINISHED states count as finished, so CANCELED does not.
 */
package com.torrovo.circuit.call

enum class JsCallState {
    NEW, IN_QUEUE, RUNNING, CANCELED, FINISHED_SUCCESS, FINISHED_ERROR;

    val isFinished get() = this == FINISHED_ERROR || this == FINISHED_SUCCESS
}
