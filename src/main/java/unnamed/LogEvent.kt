package unnamed

/**
 * Marks a log line of a kind that is reported apart from the others, such as a state the code
 * holds to be unreachable.
 */
enum class LogEvent {
    ShouldNeverHappen
}
