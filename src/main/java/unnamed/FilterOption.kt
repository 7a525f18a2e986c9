/*
 * Models the choices in a search filter: a plain title row with a name resource, a search scope
 * with its name, or a conversation label.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label
import net.mirivio.protobuf.search.SearchTerm

sealed class FilterOption {
    data class TitleOption(val nameResId: Int) : FilterOption()
    data class ScopeOption(val nameResId: Int, val scope: SearchTerm.Scope) : FilterOption()
    data class LabelOption(val label: Label) : FilterOption()
}
