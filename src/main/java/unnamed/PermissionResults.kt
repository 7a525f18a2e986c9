package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

/*
 * The call screens' names for the runtime permission helpers of Permissions.kt.
 */

/** Asks for the permissions the app lacks (see requestPermissionsIfNeeded): true when it asked. */
fun checkPermissions(fragment: Fragment, permissions: Array<String>, requestCode: Int, @StringRes rationale: Int): Boolean =
    requestPermissionsIfNeeded(fragment, permissions, requestCode, rationale)

/** Whether the answer granted every permission asked for. */
fun Array<String>.grantedPermissions(grantResults: IntArray): Boolean = arePermissionsGranted(this, grantResults)

/** Whether the answer granted the camera. */
fun Array<String>.grantedCameraPermission(grantResults: IntArray): Boolean =
    indexOf(Manifest.permission.CAMERA).let { it >= 0 && grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED }

/** Whether the microphone was turned down in a way that lets the app explain and ask again. */
fun Context.displayedRequestPermissionRationale(): Boolean =
    this is Activity && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)

/** Whether the camera was turned down in a way that lets the app explain and ask again. */
fun Context.displayedCameraPermissionRationale(): Boolean =
    this is Activity && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
