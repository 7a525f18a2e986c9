package unnamed

import android.widget.Toast
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

/**
 * One observer class for EditMessageFragment's signals (they carry no value), chosen by [kind]:
 * 0 shows the keyboard on the field being edited, 1 tells that the change could not be saved,
 * 2 tells that a tapped link's space cannot be opened. [target] must be an EditMessageFragment.
 */
class EditMessageSignalObserver<T>(private val kind: Int, private val target: Any) : Consumer<T> {

    override fun accept(t: T) {
        val fragment = target as EditMessageFragment
        when (kind) {
            0 -> fragment.requestFocusAndShowKeyboard(fragment.inputView2)
            1 -> Toast.makeText(fragment.requireContext(), StringResourceIds.res_FailedMessageEdit, Toast.LENGTH_LONG).show()
            2 -> Toast.makeText(fragment.requireContext(), StringResourceIds.res_NoAccessSpace, Toast.LENGTH_LONG).show()
        }
    }
}
