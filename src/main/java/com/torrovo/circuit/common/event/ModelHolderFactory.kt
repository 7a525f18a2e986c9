/*
 * Wraps a nullable GetNCADataResult in a new ModelHolder, and null is forwarded as is.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.core.eventbusevents.GetNCADataResult

import unnamed.ModelHolder

object ModelHolderFactory : (GetNCADataResult?) -> ModelHolder {
    override fun invoke(param: GetNCADataResult?): ModelHolder = ModelHolder(param)
}
