/*
 * Fetches the store afresh per invoke by casting the producer's result to ViewModelStoreOwner. Any
 * other result type throws ClassCastException.
 */
package com.torrovo.circuit.focusedmode

import kotlin.jvm.internal.Lambda
import unnamed.ResultSupplier
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class StoreOwnerProducer3(@JvmField val ownerProducer: ResultSupplier<Any?>) : Lambda<Any?>(0),
    ResultSupplier<Any?> {
    override fun invoke(): ViewModelStore =
        (ownerProducer.invoke() as ViewModelStoreOwner).getViewModelStore()
}
