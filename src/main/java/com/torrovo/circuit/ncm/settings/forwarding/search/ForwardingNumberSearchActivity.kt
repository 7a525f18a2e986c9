/*
 * Hosts the forwarding number search fragment in the window's content view and plays a circular
 * reveal when it opens and closes. onCreate adds the fragment, routes taps on the content view to
 * animateClose, and installs a pre-draw listener for the opening reveal. Back presses also go to
 * animateClose, and the listener attached there takes over once the shrinking animation ends.
 * Calling overridePendingTransition(0, 0) on open and in onPause while finishing turns off the
 * default window transitions so only the reveal is seen.
 */
package com.torrovo.circuit.ncm.settings.forwarding.search

import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AnimationUtils

import com.torrovo.circuit.ncm.settings.forwarding.search.view.ForwardingNumberSearchFragment

import unnamed.BaseCircuitActivity
import unnamed.AppLogger
import unnamed.CircularRevealPreDrawListener
import unnamed.ConversationUtils
import unnamed.ForwardingSearchAnimationListener

class ForwardingNumberSearchActivity : BaseCircuitActivity() {
    companion object {
        private const val TAG = "ForwardingNumberSearchActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            ConversationUtils.addFragment(this, ForwardingNumberSearchFragment(), android.R.id.content)
        }
        findViewById<View>(android.R.id.content).setOnClickListener { animateClose() }
        findViewById<View>(android.R.id.content)?.let { contentView ->
            contentView.viewTreeObserver.addOnPreDrawListener(
                CircularRevealPreDrawListener(this, contentView)
            )
        }
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onBackPressed() {
        animateClose()
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity drops its exit transition; a plain pause keeps the defaults.
        if (isFinishing)
            overridePendingTransition(0, 0)
    }

    fun animateClose() {
        val viewRoot = findViewById<View>(android.R.id.content) ?: return
        val cx = viewRoot.width
        val cy = viewRoot.top
        // The radius is the diagonal of the view, e.g. 1080 by 1920 gives about 2202, so a circle
        // centred on a top corner covers the whole view.
        val radius = Math.sqrt(Math.pow(cx.toDouble(), 2.0) + Math.pow(viewRoot.height.toDouble(), 2.0)).toInt()
        // Centred at the top-right corner, the circle shrinks from that radius down to 0, hiding
        // the content.
        val circularReveal = ViewAnimationUtils.createCircularReveal(viewRoot, viewRoot.right, cy, radius.toFloat(), 0f)
        circularReveal.duration = 300
        circularReveal.interpolator = AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in)
        circularReveal.addListener(ForwardingSearchAnimationListener(this, viewRoot))
        circularReveal.start()
    }
}
