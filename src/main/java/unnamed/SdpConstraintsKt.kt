package unnamed

import com.google.gson.JsonParseException
import org.webrtc.MediaConstraints

private val jsonParser = j32()

/**
 * "mandatory" must be an object whose entries become pairs, and "optional" an array of objects
 * whose entries are appended in order; other shapes throw on the casts.
 */
private fun addConstraints(constraintsObject: i32, builder: MediaConstraints) {
    if (constraintsObject.a.containsKey("mandatory")) {
        val mandatory = constraintsObject.a.get("mandatory") as i32
        mandatory.entrySet().forEach { entry ->
            builder.mandatory.add(entry.toKeyValuePair())
        }
    }

    if (constraintsObject.a.containsKey("optional")) {
        val optional = constraintsObject.a.get("optional") as d32
        for (k in 0 until optional.size()) {
            optional.l(k).d().entrySet().forEach { entry ->
                builder.optional.add(entry.toKeyValuePair())
            }
        }
    }
}

private fun addNestedConstraints(name: String, parentObject: i32, builder: MediaConstraints) {
    if (parentObject.a.containsKey(name)) {
        val rootElement = parentObject.a.get(name)
        // A non-object value under name is skipped.
        if (rootElement is i32) {
            val jsonObject = rootElement.d()
            addConstraints(jsonObject, builder)
        }
    }
}

fun parseConstraints(jsonSdpConstraints: String): MediaConstraints {
    val outer = MediaConstraints()

    // An empty string yields empty constraints without parsing.
    if (jsonSdpConstraints.isEmpty())
        return outer

    // Only the top-level mandatory and optional keys are read, and parse errors propagate, unlike
    // in hasEnabledFlag.
    val objSdpConstraints = j32.b(jsonSdpConstraints).d()
    addConstraints(objSdpConstraints, outer)

    return outer
}

fun hasEnabledFlag(member: String, json: String): Boolean {
    try {
        val rootObject = j32.b(json).d()
        if (rootObject.a.containsKey(member)) {
            val value = rootObject.a[member].toString()
            // A present member counts as enabled unless its text form is empty or exactly false.
            return value.isNotEmpty() && value != "false"
        }
    } catch (e: JsonParseException) {
        AppLogger2.logException("WebRTCUtility", e)
    }
    // A missing member or unparsable JSON gives false.
    return false
}

private fun Map.Entry<String, g32>.toKeyValuePair() = MediaConstraints.KeyValuePair(key, value.j())

fun findFloatConstraint(constraintName: String, videoConstraints: MediaConstraints): Float? {
    // Mandatory entries come first, so a key found in both lists takes the mandatory value.
    val bothConstraints = videoConstraints.mandatory.union(videoConstraints.optional)
    val constraint = bothConstraints.find { it.key == constraintName }
    // A missing or non-numeric value gives null.
    return constraint?.value?.toFloatOrNull()
}
