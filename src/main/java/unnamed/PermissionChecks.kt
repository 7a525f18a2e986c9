package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R

/*
 * Checks of single runtime permissions (audio, phone state, storage) for the call and voicemail
 * screens, on top of requestPermissionsIfNeeded.
 */

/**
 * Asks for those of [permissions] that the app does not hold. Returns true while a request is
 * pending (its answer reaches the fragment's onRequestPermissionsResult with [requestCode]);
 * otherwise every permission is held, [onSuccess] runs and false comes back.
 */
fun Fragment.checkPermissions(
    permissions: Array<String>,
    requestCode: Int,
    @StringRes message: Int,
    onSuccess: (() -> Unit)? = null
): Boolean {
    val pending = requestPermissionsIfNeeded(this, permissions, requestCode, message)
    if (!pending) onSuccess?.invoke()
    return pending
}

/** Whether an answer to a permission request granted every permission asked for. */
fun isAllPermissionsGranted(permissions: Array<out String?>, grantResults: IntArray): Boolean =
    permissions.isNotEmpty() && grantResults.size == permissions.size &&
        grantResults.all { it == PackageManager.PERMISSION_GRANTED }

@JvmName("areAllPermissionsGranted")
fun Array<out String?>.isAllPermissionsGranted(grantResults: IntArray): Boolean =
    isAllPermissionsGranted(this, grantResults)

private fun holds(context: Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

private fun granted(permission: String, permissions: Array<out String>, grantResults: IntArray): Boolean {
    val index = permissions.indexOf(permission)
    return index >= 0 && index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED
}

fun hasAudioPermission(context: Context) = holds(context, Manifest.permission.RECORD_AUDIO)

fun hasRecordAudioPermission(context: Context) = hasAudioPermission(context)

fun hasPhoneStatePermission(context: Context) = holds(context, Manifest.permission.READ_PHONE_STATE)

fun hasWriteStoragePermission(context: Context) = holds(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** Whether the answer to a request granted the microphone. */
fun isAudioPermissionGranted(permissions: Array<out String>, grantResults: IntArray) =
    granted(Manifest.permission.RECORD_AUDIO, permissions, grantResults)

fun isRecordAudioPermissionGranted(permissions: Array<out String>, grantResults: IntArray) =
    isAudioPermissionGranted(permissions, grantResults)

fun isPhoneStatePermissionGranted(permissions: Array<out String>, grantResults: IntArray) =
    granted(Manifest.permission.READ_PHONE_STATE, permissions, grantResults)

fun isWriteStoragePermissionGranted(permissions: Array<out String>, grantResults: IntArray) =
    granted(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions, grantResults)

/** Tells the user that [message]'s permission was turned down and can be allowed in the settings. */
fun Context.showPermissionDialog(message: String) {
    AlertDialog.Builder(this)
        .setMessage(getString(R.string.res_PermissionsDeniedGoToSettings, message))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

fun Context.showRecordAudioPermissionDialog() = showPermissionDialog(getString(R.string.res_PermissionsRecordAudio))
