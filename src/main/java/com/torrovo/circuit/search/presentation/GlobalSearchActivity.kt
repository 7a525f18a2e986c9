/*
 * Hosts the global search fragment over the whole content area and closes it with a shrinking
 * circular reveal instead of the usual window transition. onCreate adds the fragment with the
 * intent's search term. It also makes a tap on the content area start the hide animation, as the
 * back key does, and attaches a pre-draw listener to the content view. hideWithAnimation hands the
 * end of its animation to HideAndFinishListener.
 */
package com.torrovo.circuit.search.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AnimationUtils
import com.torrovo.circuit.activities.CircuitApplication
import kotlin.math.pow
import kotlin.math.sqrt
import net.mirivio.protobuf.search.SearchTerm
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.BundleBuilder
import unnamed.GlobalSearchRevealPreDrawListener
import unnamed.HideAndFinishListener
import unnamed.IntentExtras

class GlobalSearchActivity : BaseActivity() {

    /**
     * Replaces the default back handling: back only starts the hide animation, and it does nothing
     * when there is no content view.
     */
    override fun onBackPressed() {
        hideWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("GlobalSearchActivity", "onCreate")
        super.onCreate(savedInstanceState)

        // Fails fast, naming both classes, if the application object is not a CircuitApplication.
        applicationContext as? CircuitApplication ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            // Null when the extra is missing or is not a SearchTerm, and the fragment then
            // receives a null term.
            val searchTerm = intent?.extras?.get(IntentExtras.searchTerm) as? SearchTerm

            supportFragmentManager.beginTransaction().let {
                val fragment = GlobalSearchFragment()
                fragment.arguments = BundleBuilder.bundleOf(IntentExtras.searchTerm to searchTerm)
                it.add(android.R.id.content, fragment, null)
                it.commit()
            }
        }

        findViewById<View>(android.R.id.content).setOnClickListener {
            hideWithAnimation()
        }

        findViewById<View?>(android.R.id.content)?.let {
            it.viewTreeObserver.addOnPreDrawListener(
                GlobalSearchRevealPreDrawListener(
                    this,
                    it
                )
            )
        }

        // Suppresses the default window animation on entry; onPause does the same when the
        // activity is finishing.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        AppLogger.info("GlobalSearchActivity", "onDestroy")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        if (isFinishing) {
            overridePendingTransition(0, 0)
        }
    }

    private fun hideWithAnimation() {
        val contentView = findViewById<View>(android.R.id.content)

        if (contentView != null) {
            // The view's diagonal, so a circle centered on a corner covers all of it; for example,
            // 1080x1920 gives sqrt(4852800) ≈ 2202.
            val finalRadius = sqrt(contentView.height.toDouble().pow(2.0) + contentView.width.toDouble().pow(2.0)).toInt()
            // Centered at the top-right corner, the circle shrinks from the full radius to 0 over
            // 300 ms.
            val circularReveal = ViewAnimationUtils.createCircularReveal(contentView, contentView.right, contentView.top, finalRadius.toFloat(), 0f)
            circularReveal.duration = 300
            circularReveal.interpolator = AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in)
            circularReveal.addListener(HideAndFinishListener(this, contentView))

            circularReveal.start()
        }
    }

    companion object {
        const val defaultValue = 0
    }

}
