package com.torrovo.circuit.common.util.call

/**
 * Represents different states of call with OSBiz during various events of call swapping.
 */
enum class OSBizCallState {
    //there is no active call
    OSBIZ_IDLE,

    //1st call is active and interactive with user
    OSBIZ_ONGOING_FIRST_CALL,

    //2nd call is placed and made active, 1st call is held
    OSBIZ_HOLD_FIRST_CALL_ONGOING_SECOND_CALL,

    //calls are being swapped
    OSBIZ_CALLS_SWAPPING
}
