package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Gives TypeToken<List<String>> a concrete type with no members of its own.
 */
class StringListResult : TypeToken<List<String>>()
