package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt

/**
 * Helpers for coroutines, permissions, collections and text, called as static members.
 */
object CoroutineUtils {
    /** View binding by property delegate (BindViews.kt), for a view, a view holder's item view or a fragment's view. */
    fun <V : android.view.View> bindView(view: android.view.View, id: Int): kotlin.properties.ReadOnlyProperty<Any?, V> = view.bindView(id)

    fun <V : android.view.View> bindView(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, id: Int): kotlin.properties.ReadOnlyProperty<Any?, V> = holder.bindView(id)

    fun <V : android.view.View> bindView(fragment: Fragment, id: Int): kotlin.properties.ReadOnlyProperty<Any?, V> = fragment.bindView(id)

    fun <V : android.view.View> bindView(activity: android.app.Activity, id: Int): kotlin.properties.ReadOnlyProperty<Any?, V> = activity.bindView(id)

    @JvmStatic
    fun createJob(): Job = Job()

    /** The trust manager for connections to host (see [unnamed.getTrustManager]). */
    @JvmStatic
    fun getTrustManager(host: String): javax.net.ssl.X509TrustManager = unnamed.getTrustManager(host)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, start, block)

    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    @JvmOverloads
    fun cancel(scope: CoroutineScope, cause: CancellationException? = null) = scope.cancel(cause)

    @JvmStatic
    @JvmOverloads
    fun cancel(job: Job, cause: CancellationException? = null) = job.cancel(cause)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    /** The call bubble floats over other apps, which needs overlay windows (Android 8 and later). */
    @JvmStatic
    fun isCallBubbleSupported(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the system screen where the user lets this app draw over other apps. */
    @JvmStatic
    fun requestOverlayPermission(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    @JvmStatic
    fun hasCallPermission(context: Context): Boolean = hasPermissions(context, arrayOf(Manifest.permission.CALL_PHONE))

    @JvmStatic
    fun requestCallPermission(fragment: Fragment, requestCode: Int) {
        fragment.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), requestCode)
    }

    @JvmStatic
    fun hasWriteExternalStoragePermission(context: Context): Boolean =
        hasPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun shouldShowPermissionRationale(activity: Activity, permission: String): Boolean =
        androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /** True when a result was delivered for every permission asked for and all were granted. */
    @JvmStatic
    fun allPermissionsGranted(permissions: Array<out String>, grantResults: IntArray): Boolean =
        permissions.isNotEmpty() && grantResults.size == permissions.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun getDisplayMetrics(activity: Activity): DisplayMetrics = activity.resources.displayMetrics

    /** Sets the checked state without the listener hearing of it. */
    @JvmStatic
    fun setCheckedWithoutListener(button: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, checked: Boolean) {
        button.setOnCheckedChangeListener(null)
        button.isChecked = checked
        button.setOnCheckedChangeListener(listener)
    }

    @JvmStatic
    fun isNullOrEmpty(items: Collection<*>?): Boolean = items == null || items.isEmpty()

    @JvmStatic
    fun <T> listOf(item: T): List<T> = kotlin.collections.listOf(item)

    @JvmStatic
    fun <T, R> map(items: Iterable<T>, transform: (T) -> R): List<R> = items.map(transform)

    @JvmStatic
    fun <T : Any> filterNotNull(items: Iterable<T?>): List<T> = items.filterNotNull()

    /** The source without its null items. */
    @JvmStatic
    fun <T : Any> filterNotNull(source: rx.Observable<T?>): rx.Observable<T> = source.filter { it != null }.map { it!! }

    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    /** Non-breaking spaces become plain spaces. */
    @JvmStatic
    fun normalizeSpaces(text: String): String = text.replace('\u00A0', ' ')

    @JvmStatic
    fun trimText(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun trimText(text: String): String = text.trim()

    @JvmStatic
    fun isNotBlankText(text: CharSequence): Boolean = text.isNotBlank()

    /** Fetches on the IO scheduler and delivers on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Waits for a JS call's result (spaces). */
    suspend fun <T> awaitResult(call: ResultCall<T>): T = call.awaitResultCall()

    /** The call's result, suspending until the engine answers. */
    suspend fun <T> await(call: ResultCall<T>): T = call.awaitResultCall()

    /** Suspends until the engine has done the call. */
    suspend fun await(call: BooleanCall) = call.awaitCallCompletion()

    /** Waits until a JS call without a result is done (spaces). */
    suspend fun awaitCompletion(call: BooleanCall) = call.awaitCallCompletion()

    /**
     * An ISO 8601 date-time as epoch milliseconds; one without an offset (as Graph gives its UTC
     * times) is read as UTC.
     */
    fun iso8601ToEpoch(dateTime: String): Long = try {
        org.threeten.bp.OffsetDateTime.parse(dateTime).toInstant().toEpochMilli()
    } catch (e: org.threeten.bp.format.DateTimeParseException) {
        org.threeten.bp.LocalDateTime.parse(dateTime).toInstant(org.threeten.bp.ZoneOffset.UTC).toEpochMilli()
    }

    /** Whether any of [permissions] should be explained to the user before it is asked for. */
    @JvmStatic
    fun shouldShowPermissionRationale(fragment: Fragment, permissions: Array<String>): Boolean =
        permissions.any { fragment.shouldShowRequestPermissionRationale(it) }

    /** Explains why a permission is needed ([messageRes]): OK runs [onAllow], Cancel [onNoThanks]. */
    @JvmStatic
    fun showPermissionRationaleDialog(context: Context, messageRes: Int, onAllow: () -> Unit, onNoThanks: () -> Unit) {
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setPositiveButton(com.torrovo.circuit.R.string.res_OK) { _, _ -> onAllow() }
            .setNegativeButton(com.torrovo.circuit.R.string.res_Cancel) { _, _ -> onNoThanks() }
            .show()
    }

    /** A dialog with a spinner while a task runs; its Cancel button runs [onCancel]. None without [activity]. */
    @JvmStatic
    fun showProgressDialog(activity: Activity?, onCancel: SslProceedAction): androidx.appcompat.app.AlertDialog? {
        if (activity == null) return null
        return androidx.appcompat.app.AlertDialog.Builder(activity)
            .setView(android.widget.ProgressBar(activity))
            .setCancelable(false)
            .setNegativeButton(com.torrovo.circuit.R.string.res_Cancel) { _, _ -> onCancel.invoke() }
            .show()
    }

    /** The call that loads a conversation from the server (see getConversationCall). */
    @JvmStatic
    fun fetchConversation(conversationSvc: MobileConversationService, conversationId: String): ResultCall<net.mirivio.protobuf.conversation.Conversation?> =
        getConversationCall(conversationSvc, conversationId)

    /**
     * Asks the user to confirm: [onConfirm] runs on the positive button, [onCancel] (if any) on the
     * negative one; either button closes the dialog first.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: Int, negative: Int, positive: Int, onCancel: SslProceedAction?, onConfirm: SslProceedAction): androidx.appcompat.app.AlertDialog =
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(negative, CallbackOnClickListener(onCancel))
            .setPositiveButton(positive, CallbackOnClickListener(onConfirm))
            .show()

    /** As above, with a title and the texts given as strings. */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, message: String, negative: String, positive: String, onCancel: SslProceedAction?, onConfirm: SslProceedAction): androidx.appcompat.app.AlertDialog =
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negative, CallbackOnClickListener(onCancel))
            .setPositiveButton(positive, CallbackOnClickListener(onConfirm))
            .show()

    // --- area: start
    /** Whether [userId]'s email domain is a partner's, whose SSO page takes the partner login flow. */
    @JvmStatic
    fun requiresAlternateFlow(userId: String?): Boolean =
        userId != null && userId.substringAfter('@').lowercase() in com.torrovo.circuit.common.util.Domain.siemensDomains

    // --- area: people
    /** A view of a view holder's item view, looked up by id when first read (BindViews.kt). */
    fun <V : android.view.View> lazyViewAttached(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, id: Int): kotlin.properties.ReadOnlyProperty<Any?, V> =
        holder.bindView(id)

    // --- area: spaces
    /**
     * Asks for the storage permission a download needs when it is missing; true while that request
     * is open (the fragment's onRequestPermissionsResult then goes on with [requestCode]).
     */
    @JvmStatic
    fun requestPermissionIfNeeded(fragment: Fragment, requestCode: Int): Boolean {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasPermissions(fragment.requireContext(), permissions)) return false
        fragment.requestPermissions(permissions, requestCode)
        return true
    }

    /** The string resource naming a search scope (SearchScopeNames.kt). */
    @JvmStatic
    fun toStringRes(scope: net.mirivio.protobuf.search.SearchTerm.Scope): Int = scope.nameResId()

    // --- area: calls
    /** Shows [title] and [message] over [activity] with an OK button that runs [onOk] (or only closes it). */
    @JvmStatic
    fun showDialog(activity: Activity, title: String, message: String, onOk: android.content.DialogInterface.OnClickListener?) {
        if (activity.isFinishing) return
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onOk)
            .show()
    }

    // --- area: conversations
    /**
     * The message input's text as the HTML a message carries: surrounding blank space dropped,
     * each line break a <br> (EmoticonEditor.toHtml turns them back).
     */
    @JvmStatic
    fun cleanHtml(html: String): String = html.trim().replace("\n", "<br>")

    /** Whether a message's content is HTML: it holds at least one tag. */
    @JvmStatic
    fun isHtml(text: String?): Boolean = text != null && Regex("<[a-zA-Z/][^>]*>").containsMatchIn(text)

    /** Before parsing, line breaks of the content become <br> tags and non-breaking-space entities spaces. */
    @JvmStatic
    fun preprocessHtml(html: String): String = html.replace("\r\n", "\n").replace("\n", "<br>").replace("&#160;", " ")

    /** Drops scripts, styles and event-handler attributes from the content. */
    @JvmStatic
    fun sanitizeHtml(html: String): String = html
        .replace(Regex("(?is)<(script|style)[^>]*>.*?</\\1\\s*>"), "")
        .replace(Regex("(?i)\\s+on[a-z]+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)"), "")

    /** After sanitizing, surrounding blank space and trailing <br> tags are dropped. */
    @JvmStatic
    fun postprocessHtml(html: String): String = html.trim().replace(Regex("(?i)(<br\\s*/?>\\s*)+$"), "")
}
