/*
 * Shows each non-null message as the feed input view's error text; null is ignored.
 */
package unnamed

class InputErrorMessageObserver(private val holder: FeedInputPresenter) : Consumer<CharSequence?> {
  override fun accept(s: CharSequence?) {
    if (s == null) return
    holder.inputView.showError(s.toString())
  }
}
