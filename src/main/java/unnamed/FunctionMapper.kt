package unnamed

import androidx.arch.core.util.Function

// Adapts a Kotlin function to the androidx Function interface by delegating apply() to it.
class FunctionMapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    /**
     * No type checks happen here, so values pass straight through.
     */
    override fun apply(t: Any?): Any? = function(t)
}
