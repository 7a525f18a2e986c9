package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R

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

/** Whether an answer to a permission request granted every one of these permissions. */
fun Array<out String>.allPermissionsGranted(grantResults: IntArray): Boolean = arePermissionsGranted(this, grantResults)

/**
 * Asks for write access to shared storage, with [requestCode]. When the app holds it already, the
 * fragment's onRequestPermissionsResult gets the grant at once, as after the user's yes.
 */
fun Fragment.requestStoragePermission(requestCode: Int) {
    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    if (!requestPermissionsIfNeeded(this, permissions, requestCode, R.string.res_PermissionsWriteExternalStorage)) {
        @Suppress("DEPRECATION")
        onRequestPermissionsResult(requestCode, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }
}
