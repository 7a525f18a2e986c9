package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/*
 * Taking or picking a profile photo (EditProfileFragment): the camera permission, the file the camera writes to,
 * and the requests whose answers reach the fragment's onActivityResult.
 */

private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

/**
 * Asks for the camera permission unless the app holds it: true when it asked (the answer reaches
 * onRequestPermissionsResult under [requestCode]), false when nothing was missing.
 */
fun Fragment.requestMissingPermissions(requestCode: Int): Boolean =
    requestPermissionsIfNeeded(this, CAMERA_PERMISSIONS, requestCode, StringResourceIds.res_ResourceUsageDescriptionCamera)

/** Whether a camera app takes the capture and the app, which declares the camera permission, holds it. */
fun canStartCamera(activity: Activity): Boolean =
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(activity.packageManager) != null &&
        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

/** A new empty file for a photo under the app's cache, as a content URI that a camera app may write to. */
fun Context.newMediaFile(): Uri {
    val dir = File(cacheDir, "photos").apply { mkdirs() }
    val file = File.createTempFile("avatar_", ".jpg", dir)
    return FileProvider.getUriForFile(this, "com.torrovo.circuit.content_file_provider", file)
}

/** Starts [intent] for a result under [requestCode]; when no app handles it, this is only logged. */
fun Fragment.startActivityForResult(requestCode: Int, intent: Intent) =
    RxUtils.startActivityForResultSafely(this, requestCode, intent)

/** Lets the user pick content of [mimeType], for a result under [requestCode]. */
fun Fragment.startActivityForResult(requestCode: Int, mimeType: String) =
    RxUtils.pickContent(this, requestCode, mimeType)
