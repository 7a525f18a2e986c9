package com.torrovo.circuit.sdk.core.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type


/**
 * ByteArray Deserializer.
 * Returns the string form of the JSON element as a ByteArray encoded as UTF8.
 */
class ByteArrayDeserializer: JsonDeserializer<ByteArray> {
    /**
     * Charsets.UTF_8 fixes the encoding, so the bytes never depend on the platform default.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ByteArray {
        return json.toString().toByteArray(Charsets.UTF_8)
    }
}
