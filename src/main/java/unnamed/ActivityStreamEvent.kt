/*
 * Wraps one activity stream item as a UiResult data event for posting.
 */
package unnamed

import net.mirivio.protobuf.activitystream.ActivityStreamData.ActivityStreamItem

class ActivityStreamEvent(item: ActivityStreamItem) : UiResult.Data<ActivityStreamItem>(item)
