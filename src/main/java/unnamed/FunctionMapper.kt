package unnamed

// Adapts a Kotlin function to the z8 interface by delegating apply() to it.
class FunctionMapper(private val function: (Any?) -> Any?) : z8<Any?, Any?> {
    /**
     * No type checks happen here, so values pass straight through.
     */
    override fun apply(t: Any?): Any? = function(t)
}
