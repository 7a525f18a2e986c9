/*
 * UiResult.Data event carrying a nullable String, re-exposed as value.
 */
package unnamed

class ConversationDeleteFromCacheEvent(value: String?) : UiResult.Data<String?>(value) {
    val value: String? = data
}
