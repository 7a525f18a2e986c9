/*
 * Passes each non-null value, cast to Boolean, to the fragment's remote-video menu visibility
 * update; nulls are ignored.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.CurtainFragment

class CurtainVisibilityCallback<T>(private val fragment: CurtainFragment) : Consumer<T?> {

    override fun accept(value: T?) {
        if (value != null) {
            fragment.updateRemoteVideoMenuItemsVisibility(value as Boolean)
        }
    }
}
