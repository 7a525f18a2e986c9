package unnamed

import net.mirivio.protobuf.rtc.RtcQualityRating

/** Posted on /call/showRatingDialog with the rating request. */
class ShowRatingDialogEvent(rating: RtcQualityRating) : UiResult.Data<RtcQualityRating>(rating)
