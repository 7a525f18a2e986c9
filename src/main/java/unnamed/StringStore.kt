/*
 * An insertion-ordered string map. set overwrites an existing key, and lookup gives null for an
 * unknown one.
 */
package unnamed

class StringStore {

    private val entries = linkedMapOf<String, String>()

    fun hasEntries() = entries.isNotEmpty()

    fun lookup(key: String): String? = entries[key]

    operator fun set(key: String, value: String) {
        entries[key] = value
    }
}
