/*
 * Mirrors a delivered Boolean onto the curtain fragment's speaker toggle; nulls and a missing
 * button are skipped.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.CurtainFragment

class CurtainCheckedObserver<T>(private val fragment: CurtainFragment) : Consumer<T> {
    override fun accept(isChecked: T) {
        if (isChecked != null) {
            val checked = isChecked as Boolean
            fragment.speakerButton?.setChecked(checked)
        }
    }
}
