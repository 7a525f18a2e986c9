/*
 * Switches a manifest component alias that carries the dial intent filter on or off, so the system
 * can or cannot offer this app as a dialer, and reports whether the app is the default dialer.
 * activate and deactivate both read the alias's current setting first and write only when it would
 * change. Failures in either are logged, not thrown. All three public methods synchronize on the
 * instance, but the delayed restart work that deactivate posts runs later on the main looper,
 * outside that lock. The enabled flag is the inverse store behind checked.
 */
package unnamed

import android.app.Activity
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telecom.TelecomManager
import android.widget.Toast
import com.torrovo.circuit.R
import com.torrovo.circuit.splash.SplashActivity

class DefaultDialerHelper(val context: Context, preferenceStoreFactory: PreferenceStoreFactory) {

    internal var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Plain preference store; in this class it is read only for the
     * WAS_DEF_DIALER_BEFORE_REINSTALLING flag, on releases before Q.
     */
    internal val preferenceStore = preferenceStoreFactory.createPlainPreferences("DIALER_HELPER_STORE")
    /**
     * Component alias whose enabled setting the methods here read and change; the class name is
     * resolved against this app's package.
     */
    internal val dialIntentFilter = ComponentName(context, "com.torrovo.circuit.dial_intent_filter_alias")
    internal var enabled = true

    /** Whether the default-dialer check is over: false from [checkDefaultDialer] until DefaultDialerRunnable runs. */
    var checked: Boolean
        get() = !enabled
        set(value) { enabled = !value }

    /** Starts the default-dialer check: the dial intent filter is switched on, so the system can offer this app. */
    fun checkDefaultDialer() = activate()

    @Synchronized
    fun deactivate(caller: Activity?) {
        // ruw stays true unless the restart path below takes over disabling the alias; if it is
        // still true after the role check, the alias is disabled at once.
        var ruw = true

        try {
            val packageManager = context.packageManager
            // Goes on only when the setting is neither 0 (COMPONENT_ENABLED_STATE_DEFAULT) nor 2
            // (COMPONENT_ENABLED_STATE_DISABLED), e.g. after activate has enabled it; otherwise
            // nothing happens.
            if (!setOf(0, 2).contains(packageManager.getComponentEnabledSetting(dialIntentFilter))) {
                AppLogger.info(TAG, "deactivate dial Intent Filter")
                if (caller != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val roleManager = ConversationUtils.getRoleManager(context)


                    // The restart path applies only when an activity was passed, the device runs Q
                    // or later, and this app currently holds the dialer role.
                    if (roleManager!=null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) &&
                        roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
                    ) {

                        ruw = false
                        Toast.makeText(context, R.string.res_RestartApplication, Toast.LENGTH_LONG).show()

                        // After 4000 ms the alias is disabled, and 300 ms after that the app
                        // relaunches; DONT_KILL_APP keeps the process alive until that second step
                        // ends it.
                        Handler(Looper.getMainLooper()).postDelayed({

                            context.packageManager.setComponentEnabledSetting(
                                dialIntentFilter,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP
                            )

                            AppLogger.info(TAG, "restart")
                            // relaunch from the splash screen and end this process
                            Handler(Looper.getMainLooper()).postDelayed({
                                ConversationUtils.startActivityNewTaskClear(
                                    caller,
                                    SplashActivity::class.java,
                                    null,
                                    null
                                )
                                Runtime.getRuntime().exit(0)
                            }, 300)
                        }, 4000)
                    }
                }

                // Without a caller, without Q, or without the held dialer role, the alias is
                // disabled at once and the process keeps running.
                if(ruw) {
                    context.packageManager.setComponentEnabledSetting(
                        dialIntentFilter,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            }
        } catch (throwable: Exception) {
            AppLogger.errorWithThrowable(TAG, throwable)
        }
    }

    /**
     * From Q on, the answer comes from the role manager, and a null role manager gives false.
     * Before Q, it is true when telecom's default dialer package is this app or the stored flag is
     * true; the flag defaults to false.
     */
    @Synchronized
    fun isDefaultDialer(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConversationUtils.getRoleManager(context)?.let {
                it.isRoleAvailable(RoleManager.ROLE_DIALER) && it.isRoleHeld(RoleManager.ROLE_DIALER)
            }?: false
        } else {(context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).defaultDialerPackage == context.packageName ||
        preferenceStore.getBoolean("WAS_DEF_DIALER_BEFORE_REINSTALLING",false)
        }
    }

    @Synchronized
    fun activate() {
        try {
            val packageManager = context.packageManager
            // Writes only when the alias is not already explicitly enabled, so both the default
            // and the disabled setting lead to enabling.
            if (packageManager.getComponentEnabledSetting(dialIntentFilter) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                AppLogger.info(TAG, "activate dial Intent Filter")
                packageManager.setComponentEnabledSetting(
                    dialIntentFilter,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        } catch (throwable: Exception) {
            AppLogger.errorWithThrowable(TAG, throwable)
        }
    }

    companion object {
        private const val TAG = "DefaultDialerHelper"
    }
}
