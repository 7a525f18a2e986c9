/*
 * Callback contract with one method that takes nothing and returns nothing.
 */
package unnamed

interface ActionListener {
    fun onConfirmed()
}
