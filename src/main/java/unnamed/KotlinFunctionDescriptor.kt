/*
 * Describes a function's modifiers: external, infix, inline, operator and suspend, beyond
 * CallableDescriptor.
 */
package unnamed

interface KotlinFunctionDescriptor<R : Any?> : CallableDescriptor<R>, FunctionMarker<R> {
    val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean
}
