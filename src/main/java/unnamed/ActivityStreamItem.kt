/*
 * Wraps one activity stream protobuf item as UiResult data.
 */
package unnamed

import net.mirivio.protobuf.activitystream.ActivityStreamData

class ActivityStreamItem constructor(item: ActivityStreamData.ActivityStreamItem) :
    UiResult.Data<ActivityStreamData.ActivityStreamItem>(item)
