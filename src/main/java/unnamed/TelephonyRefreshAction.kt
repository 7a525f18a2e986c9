/*
 * Refreshes the local video and the permissions UI on the owner's view, which must be a
 * ConversationCallFragment.
 */
package unnamed

import rx.functions.Action0

class TelephonyRefreshAction(private val owner:CallVideoPresenter) : Action0 {
    override fun call() {
        (owner.view as ConversationCallFragment).updateLocalVideoView()
        owner.view.refreshPermissionsUi()
    }

}
