package unnamed

class SchedulerProvider2 : SchedulerProvider {
    /**
     * Each getter fetches its scheduler on every access.
     */
    override val mainScheduler: pz5
        get() = a06.a()

    override val computationScheduler: pz5
        get() = z66.a()

    override val ioScheduler: pz5
        get() = z66.c()
}
