/*
 * Gson type token whose captured type argument is the Conversation message.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import net.mirivio.protobuf.conversation.Conversation

class ConversationList : TypeToken<Conversation>()
