/*
 * Reads conversation avatars from an ObjectCache built with 100, keyed by the conversation id
 * together with the participant full names, so a conversation whose participant names change maps
 * to a different entry.
 */
package unnamed

import com.torrovo.circuit.Avatar

import net.mirivio.protobuf.conversation.Conversation

class ConversationAvatarCache : Lookup<Conversation, Avatar> {

    private val cache: Lookup<ConversationAvatarKey, Avatar> = ObjectCache<ConversationAvatarKey, Avatar>(100)

    override operator fun get(key: Conversation): Avatar? {
        return cache[ConversationAvatarKey(key.convId, key.participantFullNames)]
    }

    /**
     * Equal when both fields match; the hash is 31 times the id hash plus the names hash.
     */
    class ConversationAvatarKey(val convId: String, val participantsName: String) {
        override fun equals(k: Any?): Boolean {
            if (this === k) return true
            if (k !is ConversationAvatarKey) return false
            return convId == k.convId && participantsName == k.participantsName
        }

        override fun hashCode(): Int {
            var result = convId.hashCode()
            result = 31 * result + participantsName.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(convId=$convId, participantsName=$participantsName)"
        }
    }
}
