package unnamed

/**
 * Resource lookup by id or by name; name-based getters take a fallback id or default value.
 */
interface AppResources {
    fun getFloat(id: Int): Float

    fun getFormattedString(id: Int, vararg args: Any?): String

    fun getPluralString(id: Int, quantity: Int): String

    fun getIdentifier(name: String): Int

    fun getString(name: String, fallbackId: Int): String

    fun getInt(name: String, defaultValue: Int): Int

    fun getString(name: String, defaultValue: String): String

    fun getInteger(id: Int): Int

    fun getString(id: Int): String

    fun getColor(id: Int): Int
}
