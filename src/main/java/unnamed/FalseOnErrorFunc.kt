package unnamed

internal object FalseOnErrorFunc : h06<Throwable?, Boolean> {
    /**
     * Always returns false, whatever is passed, null included.
     */
    override fun call(throwable: Throwable?): Boolean {
        return false
    }
}
