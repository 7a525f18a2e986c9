/*
 * Captures the generic type User? for Gson through a TypeToken subclass.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import net.mirivio.protobuf.user.User

internal class UserAdapter : TypeToken<User?>()
