/*
 * Functional interface with one dismiss method, so a lambda can implement it.
 */
package unnamed

fun interface Dismissible {
    fun dismiss()
}
