/*
 * Turns JSON constraint text into WebRTC MediaConstraints and reads single values back out.
 * parseConstraints parses a JSON object and hands it to addConstraints. addConstraints copies the
 * members of the mandatory object, and of each entry in the optional array, as string key-value
 * pairs. addNestedConstraints does the same for one named child object.
 */
@file:JvmName("SdpConstraintsKt")

package unnamed

import com.google.gson.JsonParseException
import org.webrtc.MediaConstraints
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

private val jsonParser = JsonParser()

fun addConstraints(constraintsObject: JsonObject, builder: MediaConstraints) {
    // The mandatory value must be a JSON object and the optional value a JSON array of objects,
    // and every member value must be readable as a string.
    if (constraintsObject.has("mandatory")) {
        val mandatory = constraintsObject.get("mandatory") as JsonObject
        mandatory.entrySet().forEach { entry ->
            builder.mandatory.add(entry.toKeyValuePair())
        }
    }

    if (constraintsObject.has("optional")) {
        val optional = constraintsObject.get("optional") as JsonArray
        for (k in 0 until optional.size()) {
            optional.get(k).getAsJsonObject().entrySet().forEach { entry ->
                builder.optional.add(entry.toKeyValuePair())
            }
        }
    }
}

fun addNestedConstraints(name: String, parentObject: JsonObject, builder: MediaConstraints) {
    if (parentObject.has(name)) {
        val rootElement = parentObject.get(name)
        // A missing child, or one that is not a JSON object, is skipped without error.
        if (rootElement is JsonObject) {
            val jsonObject = rootElement.getAsJsonObject()
            addConstraints(jsonObject, builder)
        }
    }
}

fun parseConstraints(jsonSdpConstraints: String): MediaConstraints {
    val outer = MediaConstraints()

    // Empty text returns constraints with no entries; any other text must parse to a JSON object.
    if (jsonSdpConstraints.isEmpty())
        return outer

    val objSdpConstraints = JsonParser.parseString(jsonSdpConstraints).getAsJsonObject()
    addConstraints(objSdpConstraints, outer)

    return outer
}

fun hasEnabledFlag(member: String, json: String): Boolean {
    try {
        val rootObject = JsonParser.parseString(json).getAsJsonObject()
        if (rootObject.has(member)) {
            val element = rootObject.get(member)
            // For example, {"audio":true} gives the text "true" and returns true, while
            // {"audio":""} and {"audio":"false"} return false.
            val value = if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString else element.toString()
            // A present member counts as enabled unless its string content or text form is empty or exactly false.
            return value.isNotEmpty() && value != "false"
        }
    } catch (e: JsonParseException) {
        // Malformed JSON is logged and falls through to return false.
        SdkLogger.logException("WebRTCUtility", e)
    }
    return false
}

private fun Map.Entry<String, JsonElement>.toKeyValuePair() = MediaConstraints.KeyValuePair(key, value.getAsString())

fun findFloatConstraint(constraintName: String, videoConstraints: MediaConstraints): Float? {
    // The union keeps mandatory entries first, so a name present in both lists takes its mandatory
    // value. A missing name or a non-numeric value gives null.
    val bothConstraints = videoConstraints.mandatory.union(videoConstraints.optional)
    val constraint = bothConstraints.find { it.key == constraintName }
    return constraint?.value?.toFloatOrNull()
}
