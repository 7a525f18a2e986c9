package unnamed

class TelephonyRefreshAction(private val owner:CallVideoPresenter) : c06 {
    /**
     * The presenter's view must be a ConversationCallFragment, or these casts throw.
     */
    override fun call() {
        (owner.view as ConversationCallFragment).updateLocalVideoView()
        (owner.view as ConversationCallFragment).refreshPermissionsUi()
    }

}
