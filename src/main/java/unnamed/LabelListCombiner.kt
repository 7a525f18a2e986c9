/*
 * Builds the label picker list for a conversation from all labels and the conversation's own
 * labels.
 */
package unnamed

import java.util.LinkedList
import net.mirivio.protobuf.conversation.Label
import rx.functions.Func2

class LabelListCombiner(
    private val labelRepository : ConversationLabelRepository
) : Func2<List<Label>, List<Label>, List<LabelAssignmentItem>> {

    override fun call(allLabels: List<Label>, convLabels: List<Label>): List<LabelAssignmentItem> {
        // Copy of all labels without the ones assigned to the conversation.
        val unassignedLabels = LinkedList(allLabels)
        // removeAll matches by Label equality and drops every occurrence, so a duplicate in
        // allLabels also disappears.
        unassignedLabels.removeAll(convLabels)

        val assignedLabelItems: List<LabelAssignmentItem> = convLabels.map { label ->
            LabelAssignmentItem(
                id = label.labelId,
                title = label.value,
                isAssigned = true
            )
        }

        val unassignedLabelItems: List<LabelAssignmentItem> = unassignedLabels.map { label ->
            LabelAssignmentItem(
                id = label.labelId,
                title = label.value,
                isAssigned = false
            )
        }

        // Assigned labels keep their given order and come first; unassigned ones are sorted. For
        // all [A, B, C] with conversation [B], the result is B assigned, then A and C unassigned
        // in comparator order.
        return assignedLabelItems + unassignedLabelItems.sortedWith(CaseInsensitiveComparator())
    }
}
