package com.torrovo.circuit.common.event

import net.mirivio.protobuf.user.TelephonyData

import unnamed.ParamFunction
import unnamed.TelephonyDataWrapper

/**
 * Transforms an instance of (param) TelephonyData into an instance of (return) TelephonyDataWrapper.
 *
 * @see TelephonyDataWrapper
 */
object TelephonyDataWrapperFunction : ParamFunction<TelephonyData, TelephonyDataWrapper> {
    /**
     * Each call builds a new TelephonyDataWrapper and passes the data on without checks here.
     */
    override fun invoke(data: TelephonyData) = TelephonyDataWrapper(data)
}
