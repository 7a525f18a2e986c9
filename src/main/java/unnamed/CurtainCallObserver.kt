/*
 * Dismisses the fragment's bottom sheet dialog on each emission, and does nothing when the dialog
 * is null.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.CurtainCallFragment

class CurtainCallObserver(private val fragment: CurtainCallFragment) : Consumer<Void?> {
  override fun accept(value: Void?) {
    fragment.bottomSheetDialog?.dismiss()
  }
}
