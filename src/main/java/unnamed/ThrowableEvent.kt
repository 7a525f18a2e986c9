/*
 * UiResult.Data event wrapping a non-null Throwable, re-exposed as cause.
 */
package unnamed

class ThrowableEvent(cause:Throwable) :  UiResult.Data<Throwable>(cause) {
    val cause: Throwable = data
}
