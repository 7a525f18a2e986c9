/*
 * Shared state for selectable list entries. Subclasses fix the type, while selected, expanded and
 * avatar stay mutable after construction.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType

abstract class SelectorItem(
        val convId: String,
        val title: String,
        val sortTime: Long,
        var selected: Boolean,
        var expanded: Boolean,
        var avatar: Avatar,
        val enabled: Boolean
) {

    abstract val type: SelectorItemType
}
