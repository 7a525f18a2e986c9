/*
 * Declares one operation, dispose, which takes no arguments and returns nothing.
 */
package unnamed

interface Disposable {
    fun dispose()
}
