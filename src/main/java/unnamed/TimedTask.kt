package unnamed

/**
 * Both fields are public mutable Java fields, changeable after construction.
 */
abstract class TimedTask(@JvmField var timestamp: Long, @JvmField var scheduler: PositionListener) : Runnable {

    /**
     * Starts at timestamp 0 with NoOpPositionListener as the scheduler.
     */
    constructor() : this(0, NoOpPositionListener)
}
