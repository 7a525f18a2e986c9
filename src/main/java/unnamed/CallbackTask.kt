package unnamed

class CallbackTask(
    private val callback: ParamFunction<Any?, Any?>,
    isWeakRef: Boolean,
    isInUiThread: Boolean
) : h3(isInUiThread) {

    /**
     * Passes this task itself to the callback when it runs.
     */
    override fun a() {
        callback.invoke(this)
    }
}
