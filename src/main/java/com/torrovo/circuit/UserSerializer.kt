/*
 * Converts a User to a JSON tree with a private, plain Gson instance, then ensures that
 * phoneNumbers and emailAddresses are each present as an array holding one empty object when the
 * user has none. A null User becomes JsonNull.
 */
package com.torrovo.circuit

import com.google.gson.Gson
import java.lang.reflect.Type
import net.mirivio.protobuf.user.User
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

internal class UserSerializer:JsonSerializer<User> {
    /**
     * This is a default Gson, so the adapters registered in GsonSerializer do not apply to the
     * fields of User.
     */
    val gson = Gson()
    // Replaces the member with an array holding a single empty object
    fun resetArrayField(element: JsonElement, key: String) {
        element.asJsonObject.run {
            remove(key)
            add(
                key,
                JsonArray().apply {
                    add(JsonObject())
                }

            )
        }
    }
    override fun serialize(
        src: User?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        return src?.let {
            gson.toJsonTree(it).apply {
                // A default Gson leaves out null fields, so a null list has no key here and the
                // reset adds it. For example, an empty or null phoneNumbers ends up as
                // "phoneNumbers":[{}].
                if (it.phoneNumbers.isNullOrEmpty()) {
                    resetArrayField(this, "phoneNumbers")
                }
                if (it.emailAddresses.isNullOrEmpty()) {
                    resetArrayField(this, "emailAddresses")
                }
            }
        } ?: JsonNull.INSTANCE
    }
}
