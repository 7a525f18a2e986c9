package unnamed

/** Posted on /space/left with the space's id. */
class StringPayload(value: String?) : UiResult.Data<String?>(value)
