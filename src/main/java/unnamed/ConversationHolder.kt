/*
 * Gson TypeToken subclass that captures the Conversation type for type-aware serialization.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import com.google.gson.reflect.TypeToken

class ConversationHolder : TypeToken<Conversation>()
