/*
 * Declares Rx calls for fetching a conversation's label or label assignment item, and for creating
 * or updating a group from member lists.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label
import rx.Observable

interface ConversationLabelInteractor {
    fun getConversationLabel(id: CharSequence): Observable<Label>
    fun getConversation(id: String): Observable<LabelAssignmentItem>
    fun createGroup(name: String, members: List<String>): Observable<String>
    fun updateGroup(groupId: String, members: List<String>): Observable<String>
}
