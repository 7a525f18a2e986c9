/*
 * Closed set of four screen states, so a `when` over them can be exhaustive.
 */
package unnamed

sealed class ViewState {
    object Loading: ViewState()
    object Loaded: ViewState()
    object Empty: ViewState()
    object Error: ViewState()
}
