/*
 * Builds participant search criteria for one conversation from a name filter and a participant
 * type.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import net.mirivio.protobuf.conversation.ConversationArea.Action.GetConversationParticipants.Criteria
import net.mirivio.protobuf.conversation.ConversationArea.Action.GetConversationParticipants.SearchCriteria

@Keep
class ConvParticipantsQueryData(val convId: String,
                                                val name: String,
                                                val type: ParticipantFilterType) {
    /**
     * Builds a new list on each read: a TYPE criterion holding the enum name unless the filter is
     * ALL, then DISPLAY_NAME for a non-empty name; for example, ALL with an empty name yields an
     * empty list.
     */
    val searchCriteria: List<SearchCriteria> get() {
        val criteria = mutableListOf<SearchCriteria>()
        if (type != ParticipantFilterType.ALL) {
            criteria.add(SearchCriteria().apply {
                setCriteria(Criteria.TYPE)
                setValue(type.name)
            })
        }
        if (name.isNotEmpty()) {
            criteria.add(SearchCriteria().apply {
                setCriteria(Criteria.DISPLAY_NAME)
                setValue(name)
            })
        }
        return criteria
    }
}
