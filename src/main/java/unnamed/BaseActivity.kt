package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.splash.SplashActivity

/**
 * Base of every activity of the app: an AppCompat activity (support action bar, fragments, saved
 * state) that sets [contentLayoutId] as its content view on create when it is not 0.
 * BaseExtensionActivity and BaseCircuitActivity add the toolbar, keyboard and event bus parts.
 * An activity created in a session goes back to the launcher when the session ends (sign-out, or
 * the server closed it), which routes the user to the sign-in.
 */
open class BaseActivity @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    AppCompatActivity(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sessionStore = (application as? CircuitApplication)?.appComponent?.tenantSettings() ?: return
        if (sessionStore.isLoggedIn()) {
            sessionStore.observeLoginState().observe(this) { loggedIn ->
                if (loggedIn == false && !sessionStore.isLoggedIn() && !isFinishing) {
                    startActivity(Intent(this, SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
            }
        }
    }
}
