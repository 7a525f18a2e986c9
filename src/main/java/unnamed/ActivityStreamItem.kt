package unnamed

import net.mirivio.protobuf.activitystream.ActivityStreamData

/**
 * Wraps an activity stream entry as UiResult.Data.
 */
internal class ActivityStreamItem constructor(item: ActivityStreamData.ActivityStreamItem) :
    UiResult.Data<ActivityStreamData.ActivityStreamItem>(item)
