package com.torrovo.circuit.sdk.core.json

import java.lang.reflect.Type

import unnamed.e32
import unnamed.f32
import unnamed.g32

/**
 * ByteArray Deserializer.
 * Returns the string form of the JSON element as a ByteArray encoded as UTF8.
 */
class ByteArrayDeserializer: f32<ByteArray> {
    /**
     * Charsets.UTF_8 fixes the encoding, so the bytes never depend on the platform default.
     */
    override fun deserialize(json: g32, typeOfT: Type, context: e32): ByteArray {
        return json.toString().toByteArray(Charsets.UTF_8)
    }
}
