package unnamed

/**
 * EventBus event: a link in a message was clicked.
 */
class LinkClickedEvent(url: String) : UiResult.Data<String>(url) {
    val url: String = data
}
