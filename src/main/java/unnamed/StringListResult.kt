package unnamed

/**
 * Gives ApiResponse<List<String>> a concrete type with no members of its own.
 */
class StringListResult : ApiResponse<List<String>>()
