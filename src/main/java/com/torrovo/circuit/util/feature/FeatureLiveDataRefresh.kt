package com.torrovo.circuit.util.feature

import unnamed.FeatureLiveData

/**
 * updateValue is called only on a change, so an equal value does nothing.
 */
fun FeatureLiveData.refresh(value: Boolean) {
    //update only when value has been changed
    if (this.value != value) {
        updateValue(value)
    }
}
