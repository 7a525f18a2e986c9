/*
 * Static helpers that Java calls as CollectionUtils.x, thanks to @JvmStatic. They wrap Kotlin
 * collection functions, Jsoup parsing, runtime permission checks and requests, the app settings
 * screen, toasts, logging, coroutine state and AlertDialogs. Most members forward to a single
 * library call. The permission checks go through CoroutineUtils, and the dialogs wrap their
 * SslProceedAction callbacks in CallbackOnClickListener.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.util.concurrent.CancellationException

/**
 * Helpers for collections, permissions and small UI notices, called as static members.
 */
object CollectionUtils {
    /** Removes every element that matches; true when any was removed. */
    @JvmStatic
    fun <T> removeMatching(items: MutableCollection<T>, predicate: (T) -> Boolean): Boolean = items.removeAll(predicate)

    @JvmStatic
    fun <T> removeAll(items: MutableList<T>, predicate: (T) -> Boolean): Boolean = items.removeAll(predicate)

    /**
     * Always builds a new list, so changes to it leave items untouched.
     */
    @JvmStatic
    fun <T> toMutableList(items: Collection<T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /**
     * Same as toList: a new read-only snapshot, not a view of items.
     */
    @JvmStatic
    fun <T> copyOf(items: Iterable<T>): List<T> = items.toList()

    /**
     * Backed by the array, unlike mutableListOf, so writes to the array show through the list.
     */
    @JvmStatic
    fun <T> asList(items: Array<out T>): List<T> = items.asList()

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> mutableListOf(items: Array<out T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

    /**
     * Returns null both when items is empty and when its first element is null.
     */
    @JvmStatic
    fun <T> firstOrNull(items: Iterable<T>): T? = items.firstOrNull()

    /**
     * Size minus one, so an empty list gives -1 and three elements give 2.
     */
    @JvmStatic
    fun getLastIndex(items: List<*>): Int = items.lastIndex

    /** The elements separated by ", ". */
    @JvmStatic
    fun joinToString(items: Iterable<*>): String = items.joinToString()

    /**
     * Jsoup parses leniently and always builds a whole document, adding html, head and body around
     * a bare fragment.
     */
    @JvmStatic
    fun parseDocument(html: String): Document = Jsoup.parse(html)

    @JvmStatic
    fun isPermissionGranted(permission: String, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // indexOf gives -1 when the permission was not among those asked for, and the first test
        // turns that into false.
        val index = permissions.indexOf(permission)
        // The size test stops a result array shorter than permissions from throwing. Example:
        // permissions [CAMERA, CALL_PHONE] with results [GRANTED, DENIED] puts CALL_PHONE at index
        // 1, whose result is DENIED, so this returns false. Only the first occurrence is read.
        return index >= 0 && index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun allPermissionsGranted(permissions: Array<out String>, grantResults: IntArray): Boolean =
        CoroutineUtils.allPermissionsGranted(permissions, grantResults)

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        CoroutineUtils.hasPermissions(context, permissions)

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean = hasPermissions(context, arrayOf(Manifest.permission.CAMERA))

    @JvmStatic
    fun hasCallPhonePermission(context: Context): Boolean = hasPermissions(context, arrayOf(Manifest.permission.CALL_PHONE))

    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean = hasPermissions(context, arrayOf(Manifest.permission.READ_CALENDAR))

    /**
     * Asks for the camera permission when it is missing. True when it was asked for, so the
     * caller waits for the result; false when it is already granted.
     */
    @JvmStatic
    fun requestCameraPermission(fragment: Fragment, requestCode: Int): Boolean {
        // Already granted, so no request is made and no result callback will come.
        if (hasCameraPermission(fragment.requireContext())) return false
        // The answer arrives in the fragment's onRequestPermissionsResult with requestCode.
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
        return true
    }

    @JvmStatic
    fun requestCallPhonePermission(fragment: Fragment, requestCode: Int) {
        // Unlike the camera form, this asks even when the permission is granted and returns
        // nothing.
        fragment.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), requestCode)
    }

    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the system's settings page of this app. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        // NEW_TASK lets a non-Activity context, such as the application, start the settings
        // screen.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @JvmStatic
    fun showToast(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun logUserWarning(tag: String, message: String) {
        AppLogger.warning(tag, message)
    }

    /**
     * True while the scope's Job is active; a scope with no Job counts as active.
     */
    @JvmStatic
    fun isScopeActive(scope: CoroutineScope): Boolean = scope.isActive

    /**
     * JvmOverloads gives Java a one-argument form; a null cause cancels with a default
     * CancellationException.
     */
    @JvmStatic
    @JvmOverloads
    fun cancelJob(job: Job, cause: CancellationException? = null) = job.cancel(cause)

    /**
     * Asks the user to confirm [message] (a string resource) under [title]: OK runs [onConfirm],
     * Cancel runs [onCancel] when given.
     */
    @JvmStatic
    fun showConfirmation(activity: android.app.Activity, title: String?, message: Int, onConfirm: SslProceedAction, onCancel: SslProceedAction?) {
        // A finishing activity gets no dialog, and neither callback runs.
        if (activity.isFinishing) return
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(com.torrovo.circuit.R.string.res_Cancel, CallbackOnClickListener(onCancel))
            .setPositiveButton(com.torrovo.circuit.R.string.res_OK, CallbackOnClickListener(onConfirm))
            .show()
    }

    /** Shows [message] under [title] with an OK button that runs [onOk]. */
    @JvmStatic
    fun showInfo(context: Context, title: String?, message: String, onOk: SslProceedAction?) {
        // There is no finishing check here, so the context passed must still be able to show a
        // dialog.
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(com.torrovo.circuit.R.string.res_OK, CallbackOnClickListener(onOk))
            .show()
    }
}
