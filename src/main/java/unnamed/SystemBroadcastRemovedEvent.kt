/*
 * Event carrying one text string, exposed both as the Data payload and as text.
 */
package unnamed

class SystemBroadcastRemovedEvent(text: String) : UiResult.Data<String>(text) {
    val text: String = text
}
