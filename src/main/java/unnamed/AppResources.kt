package unnamed

/**
 * Resource lookup by id or by name; name-based getters take a fallback id or default value.
 */
interface AppResources {
    fun getFloat(id: Int): Float

    /** A dimension in pixels: [getFloat] under the name the profile screens use. */
    fun getDimension(id: Int): Float = getFloat(id)

    fun getFormattedString(id: Int, vararg args: Any?): String

    fun getPluralString(id: Int, quantity: Int): String

    fun getIdentifier(name: String): Int

    fun getString(name: String, fallbackId: Int): String

    fun getInt(name: String, defaultValue: Int): Int

    fun getString(name: String, defaultValue: String): String

    fun getInteger(id: Int): Int

    fun getString(id: Int): String

    /** An integer resource (getInteger gives a colour). */
    fun getInteger2(id: Int): Int

    /** The colour of a colour resource, under the name some callers use. */
    fun getColor(id: Int): Int = getInteger(id)
}
