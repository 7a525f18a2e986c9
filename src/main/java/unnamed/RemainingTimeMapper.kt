package unnamed

import org.threeten.bp.Duration
import org.threeten.bp.Instant

class RemainingTimeMapper<T, R>(val args: EventInfo.TypedEvent) : h06 {
    override fun call(date: Any?): Any? {
        val millis = TimeUtils.minutesToMillis(1)
        // Start time plus one minute, minus now. The incoming value is ignored.
        val duration = Duration.ofMillis(ConversationUtils.addMinutesToMillis(args.startTime, Duration.ofMillis(millis).toMinutes()))
            .minusMillis(Instant.now().toEpochMilli())
        return ConversationUtils.isDurationPositive(duration)
    }
}
