/*
 * Callback reporting a selected position as an integer index.
 */
package unnamed

interface IndexSelectionListener {
    fun onIndexSelected(index: Int)
}
