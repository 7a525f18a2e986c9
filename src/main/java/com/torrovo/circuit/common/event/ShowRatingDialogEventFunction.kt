package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RtcQualityRating

import unnamed.ParamFunction
import unnamed.ShowRatingDialogEvent

/**
 * Transforms an instance of (param) RtcQualityRating into an instance of (return) ShowRatingDialogEvent.
 *
 * @see ShowRatingDialogEvent
 */
object ShowRatingDialogEventFunction : ParamFunction<RtcQualityRating, ShowRatingDialogEvent> {
    /**
     * The rating is passed on unchanged, and each call yields a new ShowRatingDialogEvent.
     */
    override fun invoke(rating: RtcQualityRating) = ShowRatingDialogEvent(rating)
}
