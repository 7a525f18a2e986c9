package unnamed

/**
 * EventBus event: the user typed a mention query (the text after "@").
 */
class MentionQueryEvent(query: String) : UiResult.Data<String>(query) {
    val query: String = data
}
