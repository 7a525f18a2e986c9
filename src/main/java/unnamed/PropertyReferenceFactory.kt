/*
 * Each execute call ignores its arguments and returns a new JS evaluation task for the property
 * name. The task is typed as String and uses the dispatcher in both runner slots.
 */
package unnamed

class PropertyReferenceFactory(
    val propertyName: String,
    private val dispatcher: JsCallRunner
) : ServiceCall() {
    override fun execute(args: Array<Any?>?): CancelableJsCall {
        val dispatcher = this.dispatcher
        return JsEvaluationTask(
            propertyName,
            dispatcher,
            dispatcher,
            propertyName,
            String::class.java
        )
    }
}
