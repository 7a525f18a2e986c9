/*
 * A FLAGGED selector item that carries only a position; the base fields get empty, zero or false
 * values.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType

internal class FlaggedSelectorItem: SelectorItem {
  var position: Int

  constructor(position: Int) : super("", "", 0, false, false, Avatar.Empty, false) {
    this.position = position
  }

  override val type: SelectorItemType get() {
    return SelectorItemType.FLAGGED
  }
}
