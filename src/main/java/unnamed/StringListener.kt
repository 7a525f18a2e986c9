/*
 * Declares one callback, onStringChanged, that takes a string.
 */
package unnamed

interface StringListener {
    fun onStringChanged(str: String)
}
