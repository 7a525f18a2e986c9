/*
 * Drives a logs dump from a fragment. init registers two activity-result launchers, one for a
 * create-document screen and one for a storage permission request. startDumping builds a listener
 * whose setPressedState dumps at once, opens a document picker for a zip archive, or asks for
 * write permission. Both launcher results call back into that same listener, held in dumpCallback,
 * so the flow re-enters it with the chosen Uri or after a grant. init must run before
 * startDumping, and reset clears what both set.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.common.util.log.LogFileManager

class DumpLogsHelper(
    private val logFileManager: LogFileManager,
    private val appContext: Context
) {

    private var fragment: Fragment? = null
    private var writeStorageGranted: Boolean = false
    val storageGranted: Boolean get() = writeStorageGranted
    /**
     * The listener from the latest startDumping; launcher results go to it, so a later call
     * changes where pending results land.
     */
    private var dumpCallback: LongPressVibrationListener? = null

    private var createDocumentResult: ActivityResultLauncher<Intent>? = null
    private var permissionResult: ActivityResultLauncher<String>? = null

    fun init(fragment: Fragment, writeStorageGranted: Boolean) {
        this.fragment = fragment
        this.writeStorageGranted = writeStorageGranted
        // On RESULT_OK the returned Uri, or Uri.EMPTY when there is none, goes back into the
        // listener; Uri.EMPTY then fails the isNotEmpty check and only logs a warning. Other
        // result codes are ignored.
        createDocumentResult =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        dumpCallback?.setPressedState(
                            writeStorageGranted,
                            result.data?.data ?: Uri.EMPTY
                        )
                    }
                    Activity.RESULT_CANCELED -> AppLogger.info(TAG, "Dump logs: canceled")
                }
            }
        // A grant re-enters the listener with null data; a denial does nothing.
        permissionResult =
            fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result: Boolean ->
                if (result) {
                    dumpCallback?.setPressedState(writeStorageGranted, null)
                }
            }
    }

    fun startDumping(
        isArchive: Boolean,
        startDumpingCallback: DumpCallback
    ): LongPressVibrationListener {
        // Local copies let the non-null smart casts hold inside the listener.
        val fragment = fragment
        val permissionResult = permissionResult
        val createDocumentResult = createDocumentResult
        if (fragment == null || permissionResult == null || createDocumentResult == null) {
            throw IllegalStateException("Call 'init' firstly")
        }

        val onStartDumping: LongPressVibrationListener = object : LongPressVibrationListener(
            appContext
        ) {
            override fun setPressedState(pressed: Boolean, data: Any?) {
                // A non-archive dump needs no file or permission and always gets a null path.
                if (!isArchive) {
                    startDumpingCallback.dump(writeStorageGranted, isArchive, null)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (data == null) {
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = MIME.APPLICATION_ZIP.type
                            putExtra(Intent.EXTRA_TITLE, logFileManager.createArchiveName(emptyList()))
                        }
                        createDocumentResult.launch(intent)
                    } else {
                        if (data is Uri && data.toString().isNotEmpty()) {
                            startDumpingCallback.dump(writeStorageGranted, isArchive, data.toString())
                        } else {
                            AppLogger.warning(TAG, "Dump logs: Uri is empty")
                        }
                    }
                } else if (CoroutineUtils.hasWriteExternalStoragePermission(appContext)) {
                    startDumpingCallback.dump(writeStorageGranted, isArchive, null)
                } else {
                    // Ask for the permission, explaining it first when a rationale should be shown
                    val rationaleText = StringResourceIds4.res_PermissionsWriteExternalStorage
                    val allowRationaleListener: () -> Unit = {
                        permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    val noThanksRationaleListener: () -> Unit = {}
                    // Without an attached context nothing is requested.
                    val context = fragment.context ?: return
                    if (!CoroutineUtils.hasPermissions(
                            context,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        )
                    ) {
                        // With a rationale due, the dialog's allow action starts the request and
                        // no thanks does nothing; otherwise the request starts at once. A grant
                        // then reaches the branch above.
                        if (CoroutineUtils.shouldShowPermissionRationale(
                                fragment,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            )
                        ) {
                            CoroutineUtils.showPermissionRationaleDialog(
                                context,
                                rationaleText,
                                allowRationaleListener,
                                noThanksRationaleListener
                            )
                        } else {
                            permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                }
            }
        }
        // Stored so that either launcher's result reaches this listener.
        dumpCallback = onStartDumping
        return onStartDumping
    }

    /** The sign-in screens' logo listener: a long press dumps the logs through [callback]. */
    fun createTouchListener(isArchive: Boolean, callback: DumpCallback): View.OnTouchListener =
        startDumping(isArchive, callback)

    /**
     * After this, startDumping throws until init runs again.
     */
    fun reset() {
        fragment = null
        writeStorageGranted = false
        dumpCallback = null
        createDocumentResult = null
        permissionResult = null
    }

    /**
     * Gets the flag given to init, whether an archive is wanted, and the archive Uri string or
     * null.
     */
    interface DumpCallback {
        fun dump(writeStorageGranted: Boolean, isArchive: Boolean, logsArchivePath: String?)
    }

    companion object {
        private const val TAG = "DumpLogsHelper"
    }
}
