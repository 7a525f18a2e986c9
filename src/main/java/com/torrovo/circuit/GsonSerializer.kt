/*
 * Converts between JSON strings and Kotlin objects for the JsonConverter interface, using one Gson
 * instance that is built once in the init block. fromJson returns null for the exact texts "null"
 * and "undefined" and hands any other text to Gson; toJson always goes through Gson. Both methods
 * wrap any exception from Gson or from a registered adapter in JsonException, so callers handle
 * one exception type. The adapters write Feature and ShareOption as their id strings,
 * RegistrationState as its blValue, and SnoozeTime and Password as single primitives, and they
 * read the id-based types back the same way.
 */
package com.torrovo.circuit

import com.google.gson.Gson
import com.torrovo.circuit.call.JsonException
import com.torrovo.circuit.common.util.SnoozeTime
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.core.json.ByteArrayDeserializer
import com.torrovo.circuit.sdk.model.ChangePasswordResult
import com.torrovo.circuit.sdk.model.Feature
import com.torrovo.circuit.sdk.model.Password
import com.torrovo.circuit.sdk.model.ShareOption
import java.lang.reflect.Type
import net.mirivio.protobuf.user.User
import com.google.gson.GsonBuilder
import unnamed.JsonConverter
import com.google.gson.JsonDeserializer
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

internal class GsonSerializer : JsonConverter {
    private val gson: Gson
    // Sources that are read as a null result without parsing
    private val nullValues = listOf("null", "undefined")

    @Throws(JsonException::class)
    override fun fromJson(source: String, type: Type): Any? {
        // Only exact matches are caught here, so " null" or "NULL" still goes to Gson.
        if (nullValues.contains(source)) {
            return null;
        } else {
            return try {
                gson.fromJson(source, type)
            } catch (e: Exception) {
                // This also catches NoSuchElementException from the enum lookups below, so an
                // unknown id surfaces as JsonException with the original exception as its cause.
                throw JsonException(e)
            }
        }
    }

    @Throws(JsonException::class)
    override fun toJson(obj: Any?): String {
        try {
            return gson.toJson(obj)
        } catch (e: Exception) {
            throw JsonException(e)
        }
    }

    /**
     * The gson val is assigned here, after nullValues has been initialised, because Kotlin runs
     * property initialisers and init blocks in the order they are declared.
     */
    init {
        gson = GsonBuilder().run {
            // A null src is written as JsonNull, and any other value as its id.
            registerTypeAdapter(
                Feature::class.java,
                JsonSerializer<Feature> { src, typeOfSrc, context ->
                    src?.let { JsonPrimitive(it.id) } ?: JsonNull.INSTANCE
                }
            )
            // This deserializer is registered separately from the serializer above for the same
            // type, so the reading and writing rules can be changed independently.
            registerTypeAdapter(
                Feature::class.java,
                JsonDeserializer<Any?> { json, typeOfT, context ->
                    when (json) {
                        is JsonNull -> null
                        else -> {
                            // first() looks for the constant whose id equals the string and throws
                            // if none matches. For example, an id that no Feature has causes
                            // fromJson to throw JsonException rather than return null.
                            json.asString?.let { module ->
                                Feature.values().first { it.id == module }
                            }
                        }
                    }
                }
            )
            registerTypeAdapter(
                ShareOption::class.java,
                JsonSerializer<ShareOption> { src, typeOfSrc, context ->
                    src?.let { JsonPrimitive(it.id) } ?: JsonNull.INSTANCE
                }
            )
            registerTypeAdapter(
                ShareOption::class.java,
                JsonDeserializer<Any?> { json, typeOfT, context ->
                    when (json) {
                        is JsonNull -> null
                        else -> {
                            json.asString?.let { module ->
                                ShareOption.values().first { it.id == module }
                            }
                        }
                    }
                }
            )
            // Only a deserializer is registered for this type, so writing it uses Gson's default
            // enum handling.
            registerTypeAdapter(
                ChangePasswordResult::class.java,
                JsonDeserializer<Any?> { json, typeOfT, context ->
                    when (json) {
                        is JsonNull -> null
                        else -> {
                            try {
                                // valueOf matches the constant's name, not an id, and is
                                // case-sensitive.
                                ChangePasswordResult.valueOf(json.asString)
                            } catch (e: IllegalArgumentException) {
                                // An unrecognised name is read as FAILED instead of failing the
                                // whole parse.
                                ChangePasswordResult.FAILED
                            }
                        }
                    }
                }
            )
            // SnoozeTime and Password only have serializers, so reading them uses Gson's default
            // handling.
            registerTypeAdapter(
                SnoozeTime::class.java,
                JsonSerializer<SnoozeTime> { src, typeOfSrc, context ->
                    src?.let { JsonPrimitive(it.value) } ?: JsonNull.INSTANCE
                }
            )
            registerTypeAdapter(
                Password::class.java,
                JsonSerializer<Password> { src, typeOfT, context ->
                    src?.let { JsonPrimitive(it.escaped) } ?: JsonNull.INSTANCE
                }
            )
            registerTypeAdapter(
                ByteArray::class.java,
                ByteArrayDeserializer()
            )
            registerTypeAdapter(
                User::class.java,
                UserSerializer()
            )
            // RegistrationState is written as blValue and read back through fromBlValue, so the
            // two must stay inverse to each other.
            registerTypeAdapter(
                RegistrationState::class.java,
                JsonSerializer<RegistrationState> {src, typeOfT, context ->
                    src?.let { JsonPrimitive(it.blValue) } ?: JsonNull.INSTANCE
                }
            )
            registerTypeAdapter(
                RegistrationState::class.java,
                JsonDeserializer<Any?> { json, typeOfT, context ->
                    when (json) {
                        is JsonNull -> null
                        else -> json.asString?.let { bl ->
                            RegistrationState.fromBlValue(bl)
                        }
                    }
                }
            )
            // The resulting Gson is shared by fromJson and toJson and is not rebuilt afterwards.
            create()
        }
    }
}
