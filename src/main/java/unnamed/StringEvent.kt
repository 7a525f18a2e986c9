package unnamed

/**
 * Carries one string as a UiResult.Data payload; [value] is that string.
 */
class StringEvent(data: String) : UiResult.Data<String>(data) {
    val value: String get() = data
}
