/*
 * Handles a flag toggle on one conversation item optimistically. The view gets the new state at
 * once, and then the flag or unflag call starts. A missing conversation id or an error callback
 * sends the opposite state back to the view.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException

/**
 * Presenter for handling flag chat item actions.
 */
class FlagMessagePresenter(
    private val view: FeatureListener,
    private val conversationId: String?,
    private val conversationSvc: MobileConversationService) : PreferenceListener {
    override fun onValueChanged(itemId: String, flagged: Boolean) {
        // itemId is a non-null String, so only an empty id stops here, before the view is touched.
        if (itemId == null || itemId.isEmpty()) {
            return
        }

        view.onFeatureToggled(itemId, flagged)
        val flagUnflagItemListener: BooleanCall.JsCallListener = object : BooleanCall.JsCallListener2() {
            override fun onError(booleanCall: BooleanCall, error: JsCallException) {
                AppLogger.warning(TAG, "flag/unflagItem: failed")
                view.onFeatureToggled(itemId, !flagged)
            }
        }
        // This check comes after the optimistic update, so it has to revert it. For example,
        // flagged true with no conversation id sends true and then false to the view.
        if (conversationId.isNullOrEmpty()) {
            AppLogger.warning(TAG,"The Conversation Id must be not null or empty")
            view.onFeatureToggled(itemId, !flagged)
            return
        }
        if (flagged) {
            conversationSvc.flagItem(conversationId, itemId)?.start(flagUnflagItemListener)
        } else {
            conversationSvc.unflagItem(conversationId, itemId)?.start(flagUnflagItemListener)
        }
    }

    companion object {

        private const val TAG = "FlagMessagePresenter"
    }
}
