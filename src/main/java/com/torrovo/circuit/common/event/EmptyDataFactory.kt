/*
 * Returns a new EmptyData on every call and takes no arguments.
 */
package com.torrovo.circuit.common.event

import unnamed.EmptyData

object EmptyDataFactory :Function0<EmptyData> {
    override operator fun invoke():EmptyData =
        EmptyData()
}
