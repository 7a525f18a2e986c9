/*
 * The presenter's view must be a ConversationCallFragment, or the cast throws.
 */
package unnamed

import rx.functions.Action0

class RefreshCallAction(private val presenter: CallVideoPresenter) : Action0 {
    override fun call() {
        (presenter.view as ConversationCallFragment).updateLocalVideoView()
        presenter.view.refreshPermissionsUi()
    }

}
