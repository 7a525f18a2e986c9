/*
 * Declares the call-control actions every concrete conversation-details presenter must supply,
 * such as camera, mic, screen share, recording, and pause or resume. It builds on a BaseComponent
 * bound to the given view and router, with a fresh empty object as the third argument.
 */
package unnamed

abstract class BaseConversationDetailsPresenter(view: ConversationDetailsView, router: ConversationDetailsRouter) : BaseComponent<ConversationDetailsView, ConversationDetailsRouter, Any>(view, router, object {}) {
    abstract fun setCameraEnabled(enabled: Boolean)
    abstract fun setMicEnabled(enabled: Boolean)
    abstract fun showEndCallDialog()
    abstract fun setScreenShareEnabled(enabled: Boolean)
    abstract fun showSettings()
    abstract fun setNoiseSuppression(enabled: Boolean)
    abstract fun setMirrorVideo(enabled: Boolean)
    abstract fun setBackgroundBlur(enabled: Boolean)
    abstract fun setRecording(enabled: Boolean)
    abstract fun onPauseRequested()
    abstract fun onResumeRequested()
}
