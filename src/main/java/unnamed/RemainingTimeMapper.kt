/*
 * Reports whether the event's start time, moved on by one minute, still lies after the current
 * time.
 */
package unnamed

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import rx.functions.Func1

class RemainingTimeMapper<T, R>(val args: EventInfo.TypedEvent) : Func1<Any?, Any?> {
    override fun call(date: Any?): Any? {
        // One minute is converted to millis here and then back to whole minutes, so the amount
        // passed on is 1.
        val millis = java.util.concurrent.TimeUnit.MINUTES.toMillis(1)
        val duration = Duration.ofMillis(ConversationUtils.addMinutesToMillis(args.startTime, Duration.ofMillis(millis).toMinutes()))
            .minusMillis(Instant.now().toEpochMilli())
        return ConversationUtils.isDurationPositive(duration)
    }
}
