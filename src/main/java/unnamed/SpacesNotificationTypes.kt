/*
 * Fixed list of the notification item types that belong to spaces. It covers mentions, adds and
 * removals, join requests and their answers, mass user imports, hashtag changes and best-answer
 * events.
 */
package unnamed

import com.torrovo.circuit.ncm.referencing.model.NotificationsItemType

object SpacesNotificationTypes {
    /**
     * listOf returns a read-only list, so callers cannot add types at runtime.
     */
    val spacesNotificationTypes = listOf(
            NotificationsItemType.SPACES_MENTION,
            NotificationsItemType.SPACES_ADD,
            NotificationsItemType.SPACES_REQUEST_ACCEPT,
            NotificationsItemType.SPACES_REQUEST_TO_JOIN,
            NotificationsItemType.SPACES_USER_MASS_IMPORT,
            NotificationsItemType.SPACES_REMOVE,
            NotificationsItemType.SPACES_REQUEST_DECLINE,
            NotificationsItemType.SPACES_HASHTAG_ADDED,
            NotificationsItemType.SPACES_HASHTAG_REMOVED,
            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_DELETED,
            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_EDITED,
            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_MARKED,
            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED)
}
