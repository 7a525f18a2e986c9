package unnamed

import com.torrovo.circuit.splash.SplashActivity

/**
 * Watches one of the splash screen's two readiness flags: [flag] 0 is the screen's loading flag,
 * any other value the connection flag. Once a flag turns true the screen notes it and moves on
 * when both are set.
 */
class LoadingObserver(private val flag: Int, private val activity: SplashActivity) : Consumer<Boolean?> {
    override fun accept(t: Boolean?) {
        if (t != true) return
        if (flag == 0) activity.isSplashReady = true else activity.onConnected = true
        SplashActivity.navigateFromIntent(activity)
    }
}
