package unnamed

import com.torrovo.circuit.call.JsonException
import java.lang.reflect.Type

/**
 * fromJson is declared non-null, so callers cast the returned Any to the requested type.
 */
interface JsonConverter {

    @Throws(JsonException::class)
    fun fromJson(json: String, type: Type): Any?

    @Throws(JsonException::class)
    fun toJson(item: Any?): String

    /**
     * Each argument as JSON text, the form the JS engine takes; null stays null (no arguments).
     */
    @Throws(JsonException::class)
    fun mapToStrings(args: Array<out Any?>?): Array<String>? = args?.map { toJson(it) }?.toTypedArray()
}
