/*
 * A single shared handle whose dispose does nothing and whose e always returns false.
 */
package unnamed

object NonDisposableHandle : eg5, hf5 {
    override fun e(cause: Throwable): Boolean {
        return false
    }

    override fun dispose() {}

    override fun toString(): String {
        return "NonDisposableHandle"
    }
}
