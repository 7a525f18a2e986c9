/*
 * Sets the fragment's add button enabled from each non-null Boolean update and ignores null
 * updates.
 */
package unnamed

import com.torrovo.circuit.details.tags.view.TagsInTopicsFragment

internal class TagsEnabledConsumer<T>(private val mFragment: TagsInTopicsFragment) : DataObserver<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) return
        val enabled = t as Boolean
        mFragment.addButton.isEnabled = enabled
    }
}
