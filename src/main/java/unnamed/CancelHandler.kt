/*
 * Abstract linked-list node that is also a Throwable-taking function; subclasses implement
 * onCancel.
 */
package unnamed

abstract class CancelHandler : LinkedNode(), ParamFunction<Throwable?, UnitValue> {
    abstract fun onCancel(cause: Throwable?)
}
