/*
 * Callback that receives the index that was selected.
 */
package unnamed

interface PositionSelectionListener {
    fun onIndexSelected(index: Int)
}
