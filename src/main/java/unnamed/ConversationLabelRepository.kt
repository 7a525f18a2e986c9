/*
 * Turns MobileConversationService label calls into Rx streams. Adding emits the new label, and
 * assigning or unassigning emits each returned id string. Loading zips all labels with one
 * conversation's labels into LabelAssignmentItem emissions. Of the four methods, only the unassign
 * stream gets schedulers applied through CoroutineUtils.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label
import rx.Observable

/**
 * Adds, assigns, unassigns and loads conversation labels.
 */
class ConversationLabelRepository(
    private val conversationSvc: MobileConversationService
) : ConversationLabelInteractor {
    override fun getConversationLabel(content: CharSequence): Observable<Label> {
        // When addLabel returns null, the stream completes without emitting. Otherwise null labels
        // are filtered out, so the following !! cannot fail.
        val conversationLabel = conversationSvc.addLabel(content.toString()) ?: return Observable.empty()
        return conversationLabel.toObservable()
            .filter(NonNullLabelFilter.instance)
            .map { it!! }
    }

    override fun createGroup(id: String, labelIds: List<String>): Observable<String> {
        val assignedLabel = conversationSvc.assignLabels(id, labelIds)
        return assignedLabel.toObservable()
            .flatMap(StringArrayToObservable.instance)
    }

    override fun updateGroup(id: String, labelIds: List<String>): Observable<String> {
        val unAssignedLabel = conversationSvc.unassignLabels(id, labelIds)
        return CoroutineUtils.applySchedulers(unAssignedLabel.toObservable())
            .flatMap(StringArrayToObservableUnassign.instance)
    }

    override fun getConversation(conversationId: String): Observable<LabelAssignmentItem> {
        val allLabels = conversationSvc.getAllLabels().toObservable()
            .filter(NonEmptyLabelsMapper)
            .map(LabelArrayMapper)
        // toList gathers every non-null label of the conversation into one list, which is the
        // single item zip needs from this side.
        val conversationLabels = conversationSvc.getConversationLabels(conversationId).toObservable()
            .flatMap(LabelListMapper)
            .filter(NonNullLabelFilter.instance)
            .toList()
        // zip pairs the first filtered array of all labels with that list. LabelListCombiner then
        // builds the assignment items, which are flattened to one emission each.
        return Observable.zip(allLabels, conversationLabels, LabelListCombiner(this))
            .flatMap(LabelListToObservable.instance)
    }

}
