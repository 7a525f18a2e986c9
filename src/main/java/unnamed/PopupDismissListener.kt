/*
 * When the popup closes, runs the dismiss action and then removes resultHandler from the owner's
 * metrics, so it gets no further updates.
 */
package unnamed

import android.widget.PopupWindow

internal class PopupDismissListener(
    private val owner: CallQualityMetricsPresenter,
    private val onDismissAction: () -> Unit,
    private val resultHandler: Consumer<Any?>
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        onDismissAction.invoke()
        owner.viewModel.metrics.removeObserver(resultHandler)
    }
}
