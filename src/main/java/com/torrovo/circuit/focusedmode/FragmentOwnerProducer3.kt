/*
 * Returns its constructor fragment unchanged on every call; a Fragment is a ViewModelStoreOwner.
 */
package com.torrovo.circuit.focusedmode

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import unnamed.ResultSupplier

public class FragmentOwnerProducer3(@JvmField val fragment: Fragment) : Lambda<Any?>(0),
    ResultSupplier<Any?> {
    override fun invoke(): Fragment = fragment
}
