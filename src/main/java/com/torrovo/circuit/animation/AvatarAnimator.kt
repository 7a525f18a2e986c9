/*
 * Slides a participants view in and out horizontally with a fade, and hides it on its own five
 * seconds after a show while remote video is on. Shows and hides are 300 ms view property
 * animations that share one end action. That action makes the view GONE only if the latest request
 * was a hide, and it clears the animating flag. A main-thread handler carries the delayed hide,
 * and showing without remote video cancels any pending one. A hide is skipped entirely while the
 * call-quality popup is on screen.
 */
package com.torrovo.circuit.animation

import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppLogger

class AvatarAnimator(
    private val participantsView: View,
    private val callQualityPopupView: View,
) {

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread, where view changes are
     * allowed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val animating = AtomicBoolean(false)
    /**
     * Records the latest requested state. The end action reads it when the animation finishes, not
     * when it starts, so the view goes GONE only if no show came after the hide.
     */
    private val avatarsVisible = AtomicBoolean(true)

    /**
     * The check turns a delayed hide into a no-op when the avatars are already hidden.
     */
    private val hideRunnable = Runnable {
        if (avatarsVisible.get()) {
            hideAvatars()
        }
    }

    private val animationEndAction: () -> Unit = {
        if (!avatarsVisible.get()) {
            participantsView.visibility = View.GONE
        }
        animating.set(false)
    }

    fun cancelHide() {
        // Only hideRunnable is ever posted to this private handler, so clearing everything drops
        // just a pending hide.
        handler.removeCallbacksAndMessages(null)
    }

    fun scheduleHide() {
        // Cancelling first means repeated calls restart the 5000 ms timer instead of queueing
        // several hides.
        cancelHide()
        handler.postDelayed(hideRunnable, 5000)
    }

    fun showAvatars(isRemoteVideoOn: Boolean, showOnRemoteVideo: Boolean) {

        AppLogger.info("AvatarAnimator", "showAvatars: remote video: $isRemoteVideoOn")

        avatarsVisible.set(true)
        // Visibility is set before the animation starts. With showOnRemoteVideo false, the view
        // stays GONE even though its translation and alpha are reset.
        participantsView.visibility = getVisibility(showOnRemoteVideo)
        animating.set(true)

        participantsView.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(300)
            .withEndAction(animationEndAction)
            .start()

        // Auto-hide happens only with remote video. Without it, the avatars stay until hideAvatars
        // is called.
        if (isRemoteVideoOn) {
            scheduleHide()
        } else {
            cancelHide()
        }
    }

    fun hideAvatars() {

        // Returns without changing any state or rescheduling, so the avatars stay up until the
        // next show or hide request.
        if (callQualityPopupView.isShown) {
            return
        }

        AppLogger.info("AvatarAnimator", "hideAvatars")

        avatarsVisible.set(false)
        cancelHide()

        // x already includes the current translation. With x = 40 and width = 200, the target is
        // -240, so from rest the left edge lands at -200 and the right edge at 0, fully off
        // screen.
        val translationX = -(participantsView.x + participantsView.width)

        participantsView.animate()
            .translationX(translationX)
            .alpha(0f)
            .setDuration(300)
            .withEndAction(animationEndAction)
            .start()
    }

    private fun getVisibility(visible: Boolean): Int {
        return if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
