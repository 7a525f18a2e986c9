/*
 * Supplies a ViewModelStore for the given fragment through TextHelper, passing the fragment and
 * two descriptive strings.
 */
package com.torrovo.circuit.focusedmode

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import unnamed.ResultSupplier
import unnamed.TextHelper
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreProducer(@JvmField val fragment: Fragment) : Lambda<Any?>(0),
    ResultSupplier<Any?> {
    override fun invoke(): ViewModelStore = TextHelper.getViewModelFromFragment(fragment, "requireActivity()", "requireActivity().viewModelStore")
}
