/*
 * Wraps a Boolean in a new NullableBooleanResult, and a null argument is passed along as well.
 */
package com.torrovo.circuit.common.event

import unnamed.NullableBooleanResult

object NullableBooleanResultFactory :Function1<Boolean?, NullableBooleanResult> {
    override operator fun invoke(value: Boolean?): NullableBooleanResult =
        NullableBooleanResult( value )
}
