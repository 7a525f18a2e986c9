package unnamed

import android.Manifest
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * The runtime permission checks of the guest sign-in and settings screens, over the helpers of
 * Permissions.kt. A request's answer reaches the fragment's onRequestPermissionsResult.
 */
object PermissionHelper {
    /** What joining a call as a guest needs: the microphone. */
    private val CALL_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

    /** Asks for the call permissions the app lacks: true when it asked, false when it holds them all. */
    @JvmStatic
    fun requestMissingPermissions(fragment: Fragment, requestCode: Int): Boolean =
        requestPermissionsIfNeeded(fragment, CALL_PERMISSIONS, requestCode, StringResourceIds.res_ResourceUsageDescriptionMicrophone)

    /** Whether the answer to a request granted every permission asked for. */
    @JvmStatic
    fun isAllGranted(permissions: Array<out String>, grantResults: IntArray): Boolean =
        arePermissionsGranted(permissions, grantResults)

    /**
     * Asks for those of [permissions] that the app lacks, showing [rationale] first when the user
     * turned them down before: true when it asked; otherwise [onGranted] runs and false comes back.
     */
    @JvmStatic
    @JvmOverloads
    fun checkPermissions(
        fragment: Fragment,
        permissions: Array<String>,
        requestCode: Int,
        @StringRes rationale: Int,
        onGranted: (() -> Unit)? = null
    ): Boolean {
        val asked = requestPermissionsIfNeeded(fragment, permissions, requestCode, rationale, onGranted)
        if (!asked) onGranted?.invoke()
        return asked
    }
}
