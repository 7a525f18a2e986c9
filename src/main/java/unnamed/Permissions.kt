package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/*
 * Runtime permissions. A request's answer reaches the activity's or fragment's
 * onRequestPermissionsResult with the request code.
 */

/** Whether an answer to a permission request granted every permission asked for. */
fun arePermissionsGranted(permissions: Array<out String?>, grantResults: IntArray): Boolean =
    permissions.isNotEmpty() && grantResults.size == permissions.size &&
        grantResults.all { it == PackageManager.PERMISSION_GRANTED }

/**
 * Asks for those of [permissions] that the app does not hold. Returns false when it holds them all
 * (nothing asked), true when a request was started. When the user turned the request down before,
 * the [rationale] is shown first: OK asks again, Cancel runs [onGranted], so the screen goes on.
 */
@JvmOverloads
fun Activity.requestPermissionsIfNeeded(
    permissions: Array<String>,
    requestCode: Int,
    @StringRes rationale: Int,
    onGranted: (() -> Unit)? = null,
): Boolean {
    val missing = permissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) return false
    val ask = { ActivityCompat.requestPermissions(this, missing.toTypedArray(), requestCode) }
    if (missing.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
        showRationale(this, rationale, ask, onGranted)
    } else {
        ask()
    }
    return true
}

/** As the activity's, for a fragment: the answer reaches the fragment. */
@JvmOverloads
fun requestPermissionsIfNeeded(
    fragment: Fragment,
    permissions: Array<String>,
    requestCode: Int,
    @StringRes rationale: Int,
    onGranted: (() -> Unit)? = null,
): Boolean {
    val context = fragment.requireContext()
    val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) return false
    @Suppress("DEPRECATION")
    val ask = { fragment.requestPermissions(missing.toTypedArray(), requestCode) }
    @Suppress("DEPRECATION")
    if (missing.any { fragment.shouldShowRequestPermissionRationale(it) }) {
        showRationale(fragment.requireActivity(), rationale, ask, onGranted)
    } else {
        ask()
    }
    return true
}

/** Asks for read access to shared storage, to pick a file, unless the app has it. */
fun requestPermissionsIfNeeded(fragment: Fragment, requestCode: Int): Boolean {
    val context = fragment.requireContext()
    val permission = Manifest.permission.READ_EXTERNAL_STORAGE
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) return false
    @Suppress("DEPRECATION")
    fragment.requestPermissions(arrayOf(permission), requestCode)
    return true
}

private fun showRationale(activity: Activity, @StringRes rationale: Int, ask: () -> Unit, onCancel: (() -> Unit)?) {
    AlertDialog.Builder(activity)
        .setMessage(rationale)
        .setPositiveButton(android.R.string.ok) { _, _ -> ask() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel?.invoke() }
        .show()
}
