package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import java.io.Serializable

/** Small helpers of the screens: permissions, dial and file-picker intents, the soft input mode. */
object CommonUtils {

    /** Fails when a component's required dependency was not set (as the generated builders check). */
    @JvmStatic
    fun <T> checkBuilderRequirement(requirement: T?, clazz: Class<T>): T =
        requirement ?: throw IllegalStateException(clazz.canonicalName + " must be set")

    @JvmStatic
    fun allPermissionsGranted(permissions: Array<out String>, grantResults: IntArray): Boolean =
        CoroutineUtils.allPermissionsGranted(permissions, grantResults)

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        CoroutineUtils.hasPermissions(context, permissions)

    /** An intent of [action] (ACTION_CALL or ACTION_DIAL) for the number. */
    @JvmStatic
    fun createDialIntent(action: String, phoneNumber: String): Intent =
        Intent(action, Uri.fromParts("tel", phoneNumber, null))

    /** Opens the phone's dialer with the number filled in. */
    @JvmStatic
    fun dialNumber(phoneNumber: String): Intent = createDialIntent(Intent.ACTION_DIAL, phoneNumber)

    /** Lets the window resize for the keyboard ([resize]) or stay as it is. */
    @JvmStatic
    fun setSoftInputAdjustResize(window: Window, resize: Boolean) = window.setSoftInputMode(
        if (resize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    )

    /** Lets the user pick one or more openable files of [mimeType]. */
    @JvmStatic
    fun createFilePickerIntent(mimeType: String): Intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType(mimeType)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSerializableCompat(bundle: Bundle, key: String): Serializable? = bundle.getSerializable(key)

    /** The time of day of [timeMillis] in the device's 12 or 24 hour format. */
    @JvmStatic
    fun formatTime(context: Context, timeMillis: Long): String =
        android.text.format.DateFormat.getTimeFormat(context).format(java.util.Date(timeMillis))
}
