package unnamed

/**
 * Carries one string as a UiResult.Data payload and adds nothing else.
 */
class StringEvent(data: String) : UiResult.Data<String>(data)
