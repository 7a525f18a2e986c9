/*
 * Gson type token that captures the protobuf User type for deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import net.mirivio.protobuf.user.User

class UserTypeToken : TypeToken<User>()
