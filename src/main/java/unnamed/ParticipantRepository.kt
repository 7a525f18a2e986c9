/*
 * Declares a store of SelectorItem entries. It offers whole-list and filtered Observable streams,
 * lookup, adding, replacing and removing by id, and setters for avatar, draft, flagged count and
 * recording state.
 */
package unnamed

import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.ConversationItem
import rx.Observable

interface ParticipantRepository {
    fun observeAll(): Observable<List<SelectorItem>>

    fun observeWhere(predicate: (SelectorItem) -> Boolean): Observable<SelectorItem>

    fun getById(id: String): SelectorItem?

    fun add(item: SelectorItem)

    fun addOrReplace(item: SelectorItem)

    fun clearDraft(id: String)

    fun setFlaggedCount(count: Int)

    fun clear()

    fun addAll(items: List<SelectorItem>)

    fun removeById(id: String): SelectorItem?

    fun setAvatar(id: String, avatar: Avatar)

    fun setDraft(id: String, item: ConversationItem)

    fun updateRecordingState(call: Call?): Boolean
}
