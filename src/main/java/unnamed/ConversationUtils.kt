package unnamed

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.torrovo.circuit.call.JsCallState
import com.torrovo.circuit.sdk.core.js.JSEngine
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.Objects
import kotlin.reflect.KClass
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.threeten.bp.Duration
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Static helpers that the app's screens, presenters and services share, grouped by area. Java
 * reaches each as ConversationUtils.name(...); Kotlin too, or through an import of the member.
 * Where a top-level function of the same name exists, the member hands on to it.
 */
object ConversationUtils {

    // Fragment transactions on an activity's support fragment manager (see FragmentTransactions.kt)

    @JvmStatic
    @JvmOverloads
    fun addFragment(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String? = null) =
        unnamed.addFragment(activity, fragment, containerId, tag)

    @JvmStatic
    @JvmOverloads
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String? = null) =
        unnamed.replaceFragment(activity, fragment, containerId, tag)

    @JvmStatic
    @JvmOverloads
    fun addFragmentInBackStack(
        activity: FragmentActivity,
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        backStackName: String? = null,
    ) = unnamed.addFragmentInBackStack(activity, fragment, containerId, tag, backStackName)

    @JvmStatic
    @JvmOverloads
    fun addFragmentInBackStackWithAnimation(
        activity: FragmentActivity,
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        @AnimRes enter: Int = 0,
        @AnimRes exit: Int = 0,
        @AnimRes popEnter: Int = 0,
        @AnimRes popExit: Int = 0,
    ) = unnamed.addFragmentInBackStackWithAnimation(activity, fragment, containerId, tag, enter, exit, popEnter, popExit)

    @JvmStatic
    @JvmOverloads
    fun replaceFragmentInBackStack(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String? = null) =
        unnamed.replaceFragmentInBackStack(activity, fragment, containerId, tag)

    @JvmStatic
    @JvmOverloads
    fun showFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        @IdRes id: Int,
        tag: String? = null,
        @AnimRes enter: Int = 0,
        @AnimRes exit: Int = 0,
        @AnimRes popEnter: Int = 0,
        @AnimRes popExit: Int = 0,
    ) = unnamed.showFragment(activity, fragment, id, tag, enter, exit, popEnter, popExit)

    @JvmStatic
    fun removeFragmentWithAnimation(activity: FragmentActivity, fragment: Fragment, @AnimRes enter: Int, @AnimRes exit: Int) =
        unnamed.removeFragmentWithAnimation(activity, fragment, enter, exit)

    @JvmStatic
    fun removeFragmentByTag(activity: FragmentActivity, tag: String) = unnamed.removeFragmentByTag(activity, tag)

    @JvmStatic
    fun isFragmentInBackStackByTag(activity: FragmentActivity, tag: String): Boolean =
        unnamed.isFragmentInBackStackByTag(activity, tag)

    @JvmStatic
    fun popBackStackSafe(manager: FragmentManager) = unnamed.popBackStackSafe(manager)

    @JvmStatic
    fun popBackStackImmediateSafe(manager: FragmentManager, name: String?, inclusive: Boolean): Boolean =
        unnamed.popBackStackImmediateSafe(manager, name, inclusive)

    // Soft keyboard (see Keyboard.kt)

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity, view: View?, tag: String) = unnamed.hideSoftKeyboard(activity, view, tag)

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?, tag: String) = unnamed.hideSoftKeyboard(activity, view, tag)

    @JvmStatic
    fun showSoftKeyboard(activity: Activity, view: View?, tag: String) = unnamed.showSoftKeyboard(activity, view, tag)

    /** Lets the window shrink for the soft keyboard ([resizable]) or keeps it as it is. */
    @JvmStatic
    fun setWindowResizable(window: Window, resizable: Boolean) {
        window.setSoftInputMode(
            if (resizable) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    // Toasts, screen measures and views (see Toasts.kt, Screen.kt)

    @JvmStatic
    fun showToast(context: Context, @StringRes resId: Int) = unnamed.showToast(context, resId)

    @JvmStatic
    fun showToast(context: Context, text: CharSequence) = unnamed.showToast(context, text)

    @JvmStatic
    fun dpToPx(dp: Int): Float = unnamed.dpToPx(dp)

    @JvmStatic
    fun isLandscape(context: Context): Boolean = unnamed.isLandscape(context)

    @JvmStatic
    fun isTablet(context: Context): Boolean = unnamed.isTablet(context)

    /** Shows [view] and fades it in. */
    @JvmStatic
    fun fadeIn(view: View) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }

    /** Fades [view] out and hides it, unless it is hidden already. */
    @JvmStatic
    fun fadeOutOptional(view: View) {
        if (view.visibility != View.VISIBLE) return
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }

    /** Runs [action] on [view]'s UI thread. */
    @JvmStatic
    fun runOnView(view: View, action: () -> Unit) {
        view.post(action)
    }

    /**
     * Keeps the screen of [activity] on while [keepScreenOn] (a call or video is under way), on the
     * main thread. Nothing happens without an activity.
     */
    @JvmStatic
    fun runOnMainThread(activity: Activity?, keepScreenOn: Boolean) = unnamed.runOnMainThread(activity, keepScreenOn)

    /** Makes each text of [links] found in [textView] a link that runs its listener. */
    @JvmStatic
    fun addLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
        val text = SpannableString(textView.text)
        for ((linkText, listener) in links) {
            val start = text.indexOf(linkText)
            if (start < 0) continue
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
            }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Glide's request manager for images shown by [fragment]. */
    @JvmStatic
    fun glideWith(fragment: Fragment): RequestManager = Glide.with(fragment)

    // Fragment arguments and intent extras

    @JvmStatic
    fun getBooleanArg(fragment: Fragment, key: String): Boolean = fragment.arguments?.getBoolean(key) ?: false

    @JvmStatic
    fun getBooleanArgumentOrFalse(fragment: Fragment, key: String): Boolean = fragment.arguments?.getBoolean(key, false) ?: false

    @JvmStatic
    fun getSerializableArgument(fragment: Fragment, key: String): Serializable? = fragment.arguments?.getSerializable(key)

    @JvmStatic
    fun getStringArgument(fragment: Fragment, key: String): String? = fragment.arguments?.getString(key)

    @JvmStatic
    fun getStringArgumentOrEmpty(fragment: Fragment, key: String): String = fragment.arguments?.getString(key) ?: ""

    @JvmStatic
    fun getStringExtraOrEmpty(intent: Intent, key: String): String = intent.getStringExtra(key) ?: ""

    // Starting activities, links and system services

    /** Starts [target] over the activities above it in the task, with [action] and [data] if given. */
    @JvmStatic
    fun startActivityClearTop(activity: Activity, target: Class<out Activity>, action: String?, data: Uri?) =
        unnamed.startActivityClearTop(activity, target, action, data)

    /** Starts [target] as the only activity of a new task, with [action] and [data] if given. */
    @JvmStatic
    fun startActivityNewTaskClear(context: Context, target: Class<out Activity>, action: String?, data: Uri?) {
        val intent = Intent(context, target)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        action?.let { intent.action = it }
        data?.let { intent.data = it }
        context.startActivity(intent)
    }

    /** Opens [url] in the app that views it. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Lets the user pick one file of [mimeType]; the answer reaches [fragment]'s onActivityResult. */
    @JvmStatic
    fun openFileChooser(fragment: Fragment, requestCode: Int, mimeType: String) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(mimeType)
            .addCategory(Intent.CATEGORY_OPENABLE)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(Intent.createChooser(intent, null), requestCode)
    }

    /** Opens an e-mail to [addresses] with [subject] and the [html] body, in the mail app the user picks. */
    @JvmStatic
    fun startEmailActivity(context: Context, addresses: Array<String>, subject: String, html: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/html")
            .putExtra(Intent.EXTRA_EMAIL, addresses)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .putExtra(Intent.EXTRA_HTML_TEXT, html)
        context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The package of the app that opens web links by default, or null if none is set. */
    @JvmStatic
    fun getDefaultBrowserPackageName(context: Context): String? {
        val info = context.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
        val packageName = info?.activityInfo?.packageName
        // "android" is the chooser: no default browser is set.
        return if (packageName == null || packageName == "android") null else packageName
    }

    /** The role manager (Android 10 and later), through which the app asks to be the dialer. */
    @JvmStatic
    fun getRoleManager(context: Context): RoleManager? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.getSystemService(RoleManager::class.java) else null

    // Parcels

    @JvmStatic
    fun writeBooleanToParcel(parcel: Parcel, value: Boolean) = parcel.writeInt(if (value) 1 else 0)

    @JvmStatic
    fun readBoolean(parcel: Parcel): Boolean = parcel.readInt() != 0

    // Rx subscriptions: kept in a composite so that they end together

    @JvmStatic
    fun addTo(subscription: Subscription, subscriptions: CompositeSubscription) = subscriptions.add(subscription)

    @JvmStatic
    fun addToCompositeSubscription(subscription: Subscription, subscriptions: CompositeSubscription) =
        subscriptions.add(subscription)

    @JvmStatic
    fun addSubscription(subscription: Subscription, subscriptions: CompositeSubscription) = subscriptions.add(subscription)

    // Text, URLs, files and errors

    @JvmStatic
    fun htmlToPlainText(html: String): String = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    /** Whether [url] is a well-formed URL; a bare host (a datacenter, as the sign-in gives it) is taken as https. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = url != null &&
        (if (url.contains("://")) url else "https://$url").let { URLUtil.isValidUrl(it) && it.toHttpUrlOrNull() != null }

    /** Whether [url] is a well-formed http or https URL; a bare host (a datacenter) is taken as https. */
    @JvmStatic
    fun isValidHttpUrl(url: String?): Boolean = url != null && url.isNotBlank() &&
        (if (url.contains("://")) url else "https://$url").let {
            (URLUtil.isHttpUrl(it) || URLUtil.isHttpsUrl(it)) && it.toHttpUrlOrNull() != null
        }

    /** The cookies of a Cookie header ("a=1; b=2") by name. */
    @JvmStatic
    fun parseCookies(header: String): Map<String, String> {
        val cookies = LinkedHashMap<String, String>()
        for (part in header.split(';')) {
            val eq = part.indexOf('=')
            if (eq <= 0) continue
            cookies[part.substring(0, eq).trim()] = part.substring(eq + 1).trim()
        }
        return cookies
    }

    /** Writes [bitmap] into [file] in [format] at [quality] (0 to 100). */
    @JvmStatic
    fun toFile(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int) {
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    }

    @JvmStatic
    fun isEmptyArray(array: Array<*>?): Boolean = array == null || array.isEmpty()

    @JvmStatic
    fun hashObject(vararg values: Any?): Int = Objects.hash(*values)

    @JvmStatic
    fun getStackTrace(throwable: Throwable): String = Log.getStackTraceString(throwable)

    /** Each throwable of the cause chain, from [throwable] down, as "Class: message". */
    @JvmStatic
    fun getCauseChain(throwable: Throwable): String =
        generateSequence(throwable) { it.cause.takeIf { cause -> cause !== it } }
            .joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" }

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    // Time

    @JvmStatic
    fun addMinutesToMillis(millis: Long, minutes: Long): Long = millis + minutes * 60_000L

    @JvmStatic
    fun isDurationPositive(duration: Duration): Boolean = !duration.isNegative && !duration.isZero

    private const val FADE_MILLIS = 250L

    // JS bridge (see JsServices.kt, JsValues.kt)

    @JvmStatic
    fun getEngineChecked(manager: JsEngineManager, guest: Boolean, jsFunction: String?): JSEngine =
        unnamed.getEngineChecked(manager, guest, jsFunction)

    @JvmStatic
    fun toJsonString(value: Any?): String = unnamed.toJsonString(value)

    @JvmStatic
    fun isJsonUndefined(value: String?): Boolean = unnamed.isJsonUndefined(value)

    @JvmStatic
    fun isJsonNull(value: String?): Boolean = unnamed.isJsonNull(value)

    @JvmStatic
    fun throwJsError(args: Array<String>): Nothing = unnamed.throwJsError(args)

    @JvmStatic
    fun canNotBeCanceled(state: JsCallState, mayInterruptIfRunning: Boolean): Boolean =
        state.canNotBeCanceled(mayInterruptIfRunning)

    @JvmStatic
    fun createProxy(holder: FeedLoaderHolder, service: KClass<*>): Any = unnamed.createProxy(holder, service)

    /** The graph's view model lookup: the store of [owner] (an activity or a fragment), built by [factory]. */
    @JvmStatic
    fun viewModelProviderOf(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory): ViewModelProvider =
        ViewModelProvider(owner, factory)

    // --- area: start
    /** The app's dependency graph, which the Application builds on create, from any of its contexts. */
    @JvmStatic
    fun getAppComponent(context: Context): AppComponent =
        (context.applicationContext as com.torrovo.circuit.activities.CircuitApplication).appComponent

    /**
     * The server that an HTTP request of the JS SDK goes to: the scheme, host and port of [url]
     * when it is absolute, else the server of the session ([tenantSettings]) over https.
     */
    @JvmStatic
    fun resolveServerUrl(url: String, tenantSettings: TenantSettings): String {
        val absolute = url.toHttpUrlOrNull()
        if (absolute != null) {
            return absolute.newBuilder("/")!!.build().toString().trimEnd('/')
        }
        val server = tenantSettings.getServerAddress().orEmpty()
        return if (server.contains("://")) server else "https://$server"
    }

    /**
     * A log line as the app's log writers write it: "[tag] message", the message formatted with
     * args when there are any (left as it is when it does not fit them).
     */
    @JvmStatic
    fun formatLog(writer: Any, prefix: String, tag: String, message: String, vararg args: Any?): String {
        val text = if (args.isEmpty()) message else try {
            String.format(java.util.Locale.US, message, *args)
        } catch (e: java.util.IllegalFormatException) {
            message
        }
        return "[$tag] $text"
    }

    /** The root cause's message without its quotes. */
    @JvmStatic
    fun getRootCauseMessageUnquoted(e: Throwable?): String = unnamed.getRootCauseMessageUnquoted(e)

    /** The servers that host the users of an email domain (the reset password request asks each). */
    @JvmStatic
    fun getServersForDomain(emailDomain: String): List<com.torrovo.circuit.common.util.Server> =
        unnamed.getServersForDomain(emailDomain)

    /**
     * Remembers the email the user signs in with as the settings' user name (the password goes
     * to setLoginToken: see SignInServiceImpl.login).
     */
    @JvmStatic
    fun updateUserName(settings: TenantSettings, email: String, @Suppress("UNUSED_PARAMETER") source: Any?) {
        settings.setUserName(email)
    }

    /** The one-letter code of a log level in the log file (V, D, I, U, W, E). */
    @JvmStatic
    fun logLevelToCode(level: com.torrovo.circuit.log.LogWriter.LogLevel): String = when (level) {
        com.torrovo.circuit.log.LogWriter.LogLevel.VERBOSE -> "V"
        com.torrovo.circuit.log.LogWriter.LogLevel.DEBUG -> "D"
        com.torrovo.circuit.log.LogWriter.LogLevel.INFO -> "I"
        com.torrovo.circuit.log.LogWriter.LogLevel.USER_ACTION -> "U"
        com.torrovo.circuit.log.LogWriter.LogLevel.WARNING -> "W"
        com.torrovo.circuit.log.LogWriter.LogLevel.ERROR -> "E"
    }

    /** The sign-in screen, named as the manifest names it. */
    private const val LOGIN_ACTIVITY = "com.torrovo.circuit.activities.LoginActivity"

    /**
     * Opens the sign-in screen as the only screen of a new task, with [action] and [data] when
     * given and the extras of [source] (the intent that led here) carried over.
     */
    @JvmStatic
    fun startLoginActivity(activity: Activity, action: String?, data: Uri?, source: Intent?) {
        val intent = Intent().setClassName(activity, LOGIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        action?.let { intent.action = it }
        data?.let { intent.data = it }
        source?.extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }

    /**
     * Opens the sign-in screen as the only screen of a new task, showing the error [errResString]
     * for [email] on [datacenter].
     */
    @JvmStatic
    fun startLoginActivityWithExtras(activity: Activity, errResString: String?, email: String?, datacenter: String?) {
        activity.startActivity(Intent().setClassName(activity, LOGIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(IntentExtras.errResString, errResString)
            .putExtra(IntentExtras.email, email)
            .putExtra(IntentExtras.datacenter, datacenter))
    }

    /**
     * Opens the sign-in screen on the company login page of [ssoUrl] for [email] on [hostUrl]; a
     * known [ssoDomain] means the server was entered by hand.
     */
    @JvmStatic
    fun startSSOLogin(activity: Activity, hostUrl: String?, email: String?, ssoDomain: String?, ssoUrl: String?) {
        val intent = Intent().setClassName(activity, LOGIN_ACTIVITY)
            .setAction(ActionNames.SSO_LOGIN_ACTION)
            .putExtra(IntentExtras.userName, email)
            .putExtra(IntentExtras.serverUrl, hostUrl)
            .putExtra(IntentExtras.provider, ssoUrl)
            .putExtra(IntentExtras.isCustomServerKey, !ssoDomain.isNullOrEmpty())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    /**
     * Opens the guest sign-in for the meeting link [data] as the only screen of a new task, with
     * [message] to show there.
     */
    @JvmStatic
    fun startGuestSignIn(activity: Activity, action: String?, data: Uri?, message: String?) {
        val intent = Intent().setClassName(activity, "com.torrovo.circuit.ncm.guest.GuestSignInActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(IntentExtras.extraMessage, message)
        action?.let { intent.action = it }
        data?.let { intent.data = it }
        activity.startActivity(intent)
    }

    /** Opens the guest's call screen of the conversation [conversationId]. */
    @JvmStatic
    fun startGuestCall(activity: Activity, conversationId: String?) {
        activity.startActivity(Intent().setClassName(activity, "com.torrovo.circuit.ncm.guest.GuestCallActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(IntentExtras.extraConversationId, conversationId))
    }

    /** Opens the curtain (waiting) screen of a large meeting in [curtainState]. */
    @JvmStatic
    fun startCurtainActivity(activity: Activity, conversationId: String, conversationTitle: String?, curtainState: net.mirivio.protobuf.rtc.CurtainState?) {
        activity.startActivity(Intent().setClassName(activity, "com.torrovo.circuit.ncm.largeconference.curtain.CurtainActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(IntentExtras.conversationId, conversationId)
            .putExtra(IntentExtras.conversationTitle, conversationTitle)
            .putExtra(IntentExtras.curtainState, curtainState))
    }

    /**
     * Opens a downloaded PDF in the app's viewer (PdfActivity), which takes the file's path inside
     * the app's files (when [isInternalStorage]) or the external storage, under the app's provider.
     */
    @JvmStatic
    fun openPdfFile(context: Context, file: File, isInternalStorage: Boolean) {
        val baseDir = if (isInternalStorage) context.filesDir else android.os.Environment.getExternalStorageDirectory()
        val uri = Uri.Builder().scheme("content").authority(context.packageName + ".content_file_provider")
            .path(file.canonicalPath.removePrefix(baseDir.canonicalPath)).build()
        context.startActivity(Intent().setClassName(context, "com.torrovo.circuit.features.pdfviewer.PdfActivity")
            .setData(uri)
            .putExtra("IS_INTERNAL_STORAGE", isInternalStorage)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The app's one encryptor of stored values: AES with the device's key, made on first use. */
    @JvmStatic
    fun getEncryptor(module: ComponentDependencies, context: Context): Encryptor =
        synchronized(com.torrovo.circuit.secure.EncryptorFactory) {
            com.torrovo.circuit.secure.EncryptorFactory.keyHolder
                ?: AesEncryptor(com.torrovo.circuit.secure.EncryptorFactory.getKey(context))
                    .also { com.torrovo.circuit.secure.EncryptorFactory.keyHolder = it }
        }

    /** Opens the preview of the user's contact card. */
    @JvmStatic
    fun startContactPreviewActivity(context: Context, userId: String) =
        context.startActivity(Intent().setClassName(context, "com.torrovo.circuit.ncm.contactpreview.ContactPreviewActivity").putExtra(IntentExtras.userId, userId))

    /** Shows the snooze choices over [fragmentManager]; the one picked goes to [listener] (see DrawerHelpers). */
    @JvmStatic
    fun showSnoozeNotifications(fragmentManager: FragmentManager, listener: com.torrovo.circuit.ui.widgets.SnoozeNotificationsView.SnoozeListener) =
        fragmentManager.showSnoozeNotifications(listener)

    // --- area: services

    /**
     * The JS call factory that the graph's helium module provides: calls run on their own threads,
     * results are read with the app's GsonSerializer, listeners hear back on the main thread, and
     * HeliumCallLogger logs each call's outcome.
     */
    @JvmStatic
    fun createJsCallFactory(@Suppress("UNUSED_PARAMETER") module: NetworkClient, manager: JsEngineManager): FeedLoaderHolder =
        unnamed.createJsCallFactory(
            manager, com.torrovo.circuit.GsonSerializer(), java.util.concurrent.Executors.newCachedThreadPool(),
            java.util.concurrent.Executor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) },
            listOf(HeliumCallLogger())
        )

    @JvmStatic
    fun isEmptyLongArray(array: LongArray?): Boolean = array == null || array.isEmpty()

    /** A JS call as an Observable that runs on the IO scheduler and delivers on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(call: ResultCall<T>): rx.Observable<T> = CoroutineUtils.applySchedulers(toObservable(call))

    // --- area: conversations

    /** The icon of a call message of the feed: a missed, a failed or a plain call. */
    @JvmStatic
    fun getCallStateIcon(state: com.torrovo.circuit.common.util.RtcStateType): Int = when (state) {
        com.torrovo.circuit.common.util.RtcStateType.MISSED, com.torrovo.circuit.common.util.RtcStateType.NOT_ANSWERED ->
            com.torrovo.circuit.R.drawable.icon_call_log_missed_call
        com.torrovo.circuit.common.util.RtcStateType.DECLINED, com.torrovo.circuit.common.util.RtcStateType.FAILED,
        com.torrovo.circuit.common.util.RtcStateType.BUSY, com.torrovo.circuit.common.util.RtcStateType.BUSY_OUTGOING,
        com.torrovo.circuit.common.util.RtcStateType.INVALID_NUMBER,
        com.torrovo.circuit.common.util.RtcStateType.TEMPORARILY_UNAVAILABLE -> com.torrovo.circuit.R.drawable.icon_call_log_failed_call
        else -> com.torrovo.circuit.R.drawable.rest_ic_call
    }

    /** The text colour of a call message of the feed: red for a call that did not take place. */
    @JvmStatic
    fun getRtcStateColor(appResources: AppResources, state: com.torrovo.circuit.common.util.RtcStateType): Int =
        appResources.getColor(if (getCallStateIcon(state) == com.torrovo.circuit.R.drawable.rest_ic_call)
            com.torrovo.circuit.R.color.charcoal else com.torrovo.circuit.R.color.red)

    /** The icon of a system message of the feed: people for changes of the participants, else the conversation's. */
    @JvmStatic
    fun getSystemItemIconRes(type: net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType?): Int = when (type) {
        net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.PARTICIPANT_ADDED,
        net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.PARTICIPANT_REMOVED,
        net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.PARTICIPANT_HARD_REMOVED,
        net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.GUEST_INVITED,
        net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.GUEST_JOINED,
        net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.GUEST_INVITE_RESENT -> com.torrovo.circuit.R.drawable.ic_icon_conversation_participants
        else -> com.torrovo.circuit.R.drawable.ic_system_conversation
    }

    /**
     * The text of a system message of the feed: who did what, named by the item's creator (the
     * participants it affected by their number, a new name by itself).
     */
    @JvmStatic
    fun localizeSystemMessage(
        appResources: AppResources,
        item: net.mirivio.protobuf.conversation.ConversationItem,
        @Suppress("UNUSED_PARAMETER") isPending: Boolean
    ): String {
        val system = item.system
        val who = item.creator?.displayName?.takeIf { it.isNotBlank() } ?: appResources.getString(com.torrovo.circuit.R.string.res_SomeoneName)
        val count = system?.affectedParticipants?.size ?: 0
        return when (system?.type) {
            net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.CONVERSATION_CREATED ->
                appResources.getFormattedString(com.torrovo.circuit.R.string.res_SystemConversationCreated, who)
            net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.PARTICIPANT_ADDED ->
                appResources.getFormattedString(com.torrovo.circuit.R.string.res_SystemParticipantsAdded, who, count)
            net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.PARTICIPANT_REMOVED,
            net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.PARTICIPANT_HARD_REMOVED ->
                appResources.getFormattedString(com.torrovo.circuit.R.string.res_SystemParticipantsRemoved, who, count)
            net.mirivio.protobuf.conversation.ConversationItem.SystemItem.ContentType.CONVERSATION_RENAMED ->
                appResources.getFormattedString(com.torrovo.circuit.R.string.res_SystemConversationRenamed, who,
                    system.renamedConversation?.topic ?: "")
            else -> appResources.getFormattedString(com.torrovo.circuit.R.string.res_SystemConversationChanged, who)
        }
    }

    /** Text as copied from a message: non-breaking spaces become plain ones. */
    @JvmStatic
    fun normalizeText(text: String): String = CoroutineUtils.normalizeSpaces(text)

    /**
     * The image of a web link's preview as an absolute URL: a scheme-less ("//host/a.png") or
     * host-relative ("/a.png") image URI is resolved against the previewed page's URL.
     */
    @JvmStatic
    fun resolveImageUri(preview: com.torrovo.circuit.linkpreview.InternetSharedPreview): String? {
        val image = preview.imageURI
        val page = preview.srcURL
        if (image.isNullOrEmpty() || page.isNullOrEmpty()) return image
        return try { java.net.URI(page).resolve(image).toString() } catch (e: Exception) { image }
    }

    /** The host of a previewed web page ("www.example.com"), or the provider's name when it has none. */
    @JvmStatic
    fun extractPreviewHost(preview: com.torrovo.circuit.linkpreview.InternetSharedPreview): String? =
        preview.srcURL?.let { Uri.parse(it).host } ?: preview.provider

    /**
     * Asks which size an image is uploaded in: a ResizeImageDialog (tag "ResizeImageDialog") over
     * [file] offering [sizes] (bytes of the original, large, medium and small versions); the
     * choice or the dismissal goes to [listener].
     */
    @JvmStatic
    fun showResizeImageDialog(
        fragmentManager: androidx.fragment.app.FragmentManager,
        listener: com.torrovo.circuit.dialogs.ResizeImageDialog.ResizeListener,
        sizes: Map<com.torrovo.circuit.data.ImageSize, Long>,
        file: com.torrovo.circuit.data.UploadFile
    ) {
        val dialog = com.torrovo.circuit.dialogs.ResizeImageDialog()
        dialog.arguments = android.os.Bundle().apply {
            putLongArray("SIZES_KEY", com.torrovo.circuit.data.ImageSize.values().map { sizes[it] ?: 0L }.toLongArray())
            putSerializable("FILE_KEY", file)
        }
        dialog.setListener(listener)
        dialog.show(fragmentManager, "ResizeImageDialog")
    }

    /** The user's role in a space as the topic list types it; no role, or one of another name, is UNKNOWN. */
    @JvmStatic
    fun toSpaceUserRoleType(role: net.mirivio.protobuf.space.Spaces.Participant.Role?): com.torrovo.circuit.details.model.SpaceUserRoleType =
        com.torrovo.circuit.details.model.SpaceUserRoleType.values().firstOrNull { it.name == role?.name }
            ?: com.torrovo.circuit.details.model.SpaceUserRoleType.UNKNOWN

    /** The line under a conversation's title in the list (see ConversationShortDescription). */
    @JvmStatic
    fun getShortDescription(
        conversation: net.mirivio.protobuf.conversation.Conversation, context: Context,
        item: net.mirivio.protobuf.conversation.ConversationItem?, appResources: AppResources, spanFactory: SpanFactory
    ): CharSequence = unnamed.getShortDescription(conversation, context, item, appResources, spanFactory)

    /**
     * Shows the badge of a conversation's kind on [badge]: expert, community (open) or large
     * conference; other conversations show none.
     */
    @JvmStatic
    fun setConversationBadge(badge: android.widget.ImageView, type: net.mirivio.protobuf.conversation.Conversation.ConversationType?, isExpert: Boolean) {
        val icon = when {
            isExpert -> com.torrovo.circuit.R.drawable.ic_expert_badge
            type == net.mirivio.protobuf.conversation.Conversation.ConversationType.OPEN -> com.torrovo.circuit.R.drawable.ic_icon_community_badge
            type == net.mirivio.protobuf.conversation.Conversation.ConversationType.LARGE -> com.torrovo.circuit.R.drawable.ic_icon_curtain_badge
            else -> 0
        }
        if (icon == 0) {
            badge.visibility = View.GONE
        } else {
            badge.setImageResource(icon)
            badge.visibility = View.VISIBLE
        }
    }

    /** Whether [userId] is among the conversation's participants. */
    @JvmStatic
    fun containsParticipant(conversation: net.mirivio.protobuf.conversation.Conversation, userId: String?): Boolean =
        unnamed.containsParticipant(conversation, userId)

    @JvmStatic
    fun shouldBeHandledWithFilter(conversation: net.mirivio.protobuf.conversation.Conversation, filter: com.torrovo.circuit.ncm.selector.filter.data.Filter): Boolean =
        unnamed.shouldBeHandledWithFilter(conversation, filter)

    @JvmStatic
    fun getConversationTitle(conversation: net.mirivio.protobuf.conversation.Conversation, appResources: AppResources): String =
        unnamed.getConversationTitle(conversation, appResources)

    @JvmStatic
    fun getLastCreationTime(conversation: net.mirivio.protobuf.conversation.Conversation, item: net.mirivio.protobuf.conversation.ConversationItem?): Long =
        unnamed.getLastCreationTime(conversation, item)

    @JvmStatic
    fun isDirectWithDeletedPeer(conversation: net.mirivio.protobuf.conversation.Conversation): Boolean = unnamed.isDirectWithDeletedPeer(conversation)

    @JvmStatic
    fun hasActiveCall2(conversation: net.mirivio.protobuf.conversation.Conversation): Boolean = unnamed.hasActiveCall2(conversation)

    @JvmStatic
    fun hasJoinableCall(call: net.mirivio.protobuf.call.Call): Boolean = unnamed.hasJoinableCall(call)

    /** The conversation by id, from the server when it is not cached (see observeConversationFromCache). */
    @JvmStatic
    fun observeConversationById(conversationSvc: MobileConversationService, conversationId: String): rx.Observable<net.mirivio.protobuf.conversation.Conversation> =
        observeConversationFromCache(conversationSvc, conversationId)

    /** A JS call as an Observable of its result (see observeResultCall). */
    @JvmStatic
    fun <T> schedule(call: ResultCall<T>?): rx.Observable<T> = observeResultCall(call)

    /** A JS call as an Observable of its result (see observeResultCall). */
    @JvmStatic
    fun <T> awaitObservable(call: ResultCall<T>?): rx.Observable<T> = observeResultCall(call)

    /** A JS call as a Single of its result (see observeResultCall). */
    @JvmStatic
    fun <T> toSingle(call: ResultCall<T>?): rx.Single<T> = observeResultCall<T>(call).toSingle()

    /** A JS call as a Completable that completes with the call and drops its result. */
    @JvmStatic
    fun toCompletable(call: ResultCall<*>?): rx.Completable = observeResultCall<Any?>(call).toCompletable()

    /**
     * The text of a stored item (a draft) ready to be edited in the message input: its HTML as
     * formatted text, each mention as a chip (spanFactory.createSpan), trailing blank lines dropped.
     */
    @JvmStatic
    fun formatFeedMessageForEdit(spanFactory: SpanFactory, item: net.mirivio.protobuf.conversation.ConversationItem): android.text.SpannableStringBuilder =
        formatMessageForEdit(spanFactory, item.text?.content ?: "")

    /** As above, for a feed row being edited: its text is the row's HTML content ([FeedItem.label]). */
    @JvmStatic
    fun formatFeedMessageForEdit(spanFactory: SpanFactory, item: FeedItem): android.text.SpannableStringBuilder =
        formatMessageForEdit(spanFactory, item.label ?: "")

    private fun formatMessageForEdit(spanFactory: SpanFactory, html: String): android.text.SpannableStringBuilder {
        val content = CoroutineUtils.normalizeSpaces(html)
        val spanned = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY, null,
            SpanTagHandler(spanFactory, MessageSpanParser.parseMessageSpans(content), true))
        var end = spanned.length
        while (end > 0 && spanned[end - 1].isWhitespace()) end--
        return android.text.SpannableStringBuilder(spanned, 0, end)
    }

    /** The time of a feed row (see CallSummaryFormat.kt). */
    @JvmStatic
    fun formatConversationTimestamp(timeMillis: Long, context: Context, locale: java.util.Locale): String =
        unnamed.formatConversationTimestamp(timeMillis, context, locale)

    /** A call summary's start time (see CallSummaryFormat.kt). */
    @JvmStatic
    fun formatCallSummaryTime(timeMillis: Long, locale: java.util.Locale, context: Context): String =
        unnamed.formatCallSummaryTime(timeMillis, locale, context)

    /** A call's length (see CallSummaryFormat.kt). */
    @JvmStatic
    fun formatCallDuration(durationMillis: Long, context: Context): String = unnamed.formatCallDuration(durationMillis, context)

    /** The users a call summary names when its participants overflow (see CallSummaryFormat.kt). */
    @JvmStatic
    fun takeVisibleUsers(users: List<net.mirivio.protobuf.user.User>, isLocalUserAffected: Boolean): List<net.mirivio.protobuf.user.User> =
        unnamed.takeVisibleUsers(users, isLocalUserAffected)

    /** The participants of a call as one line (see CallSummaryFormat.kt). */
    @JvmStatic
    fun buildParticipantNames(
        context: Context, users: List<net.mirivio.protobuf.user.User>, anonymousCount: Int, isLocalUserAffected: Boolean, consolidated: Boolean
    ): String = unnamed.buildParticipantNames(context, users, anonymousCount, isLocalUserAffected, consolidated)

    /**
     * A message's HTML as styled text: [tagHandler] adds the spans Android's parser leaves out,
     * and DrawableLoader gives the emoticon images.
     */
    @JvmStatic
    fun toSpannedHtml(html: String, tagHandler: android.text.Html.TagHandler, context: Context): Spanned =
        HtmlFormatter().fromHtml(html, DrawableLoader(context, isSingleHtmlElement(html)), tagHandler)

    /** The app's service locator, which the application provides (see Context.getCoreComponent). */
    @JvmStatic
    fun getCoreComponent(context: Context): AppServiceLocator = context.getCoreComponent()

    // --- area: people

    /** Runs the JS call and suspends until its result (see JsCallAwait). */
    @JvmStatic
    suspend fun <T> awaitResultCall(call: ResultCall<T>?): T = requireNotNull(call).awaitResultCall()

    /** Runs the JS call and suspends until it completed (see JsCallAwait). */
    @JvmStatic
    suspend fun awaitCallCompletion(call: BooleanCall?) = requireNotNull(call).awaitCallCompletion()

    /** Suspends until the Single emits (see JsCallAwait). */
    @JvmStatic
    suspend fun <T> awaitSingle(single: rx.Single<T>): T = single.awaitSingle()

    /** Suspends until the Observable emits its one item (see JsCallAwait). */
    @JvmStatic
    suspend fun <T> awaitSingle(observable: rx.Observable<T>): T = observable.awaitSingle()

    /** The conversation from the cache, else as the server gives it; none when neither has it. */
    @JvmStatic
    fun observeConversationFromCache(conversationSvc: MobileConversationService, conversationId: String): rx.Observable<net.mirivio.protobuf.conversation.Conversation> =
        observeResultCall<net.mirivio.protobuf.conversation.Conversation>(conversationSvc.getConversationFromCache(conversationId))
            .switchIfEmpty(observeResultCall(conversationSvc.getConversationById(conversationId, emptyMap())))

    /** Opens the user's profile screen (see UserProfileLauncher). */
    @JvmStatic
    fun startUserProfile(context: Context, id: String?) = context.startUserProfile(id)

    /** The small presence badge for a state (see PresenceIcons). */
    @JvmStatic
    fun getPresenceIconRes(state: net.mirivio.protobuf.user.PresenceState?): Int = unnamed.getPresenceIconRes(state)

    @JvmStatic
    fun getPresenceIconResId(state: net.mirivio.protobuf.user.PresenceState?): Int = unnamed.getPresenceIconRes(state)

    /** The message of the exception's root cause (see RootCauseMessage). */
    @JvmStatic
    fun getRootCauseMessage(e: Throwable?): String = unnamed.getRootCauseMessage(e)

    /** A JS call as an Observable of its result (see observeResultCall). */
    @JvmStatic
    fun <T> applyDefaults(call: ResultCall<T>?): rx.Observable<T> = observeResultCall(call)

    /** True when the user is one of the conversation's moderators (see ConversationHelpers). */
    @JvmStatic
    fun isModerator(conversation: net.mirivio.protobuf.conversation.Conversation, userId: String?): Boolean = unnamed.isModerator(conversation, userId)

    /** A dial-in number's country label (see BridgeNumbers). */
    @JvmStatic
    fun getBridgeNumberLabel(resources: AppResources, bridgeNumber: net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber): String =
        unnamed.getBridgeNumberLabel(resources, bridgeNumber)

    @JvmStatic
    fun getBridgeNumberLanguageName(resources: AppResources, bridgeNumber: net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber): String =
        unnamed.getBridgeNumberLanguageName(resources, bridgeNumber)

    /** The words for a user's presence (see PresenceIcons). */
    @JvmStatic
    fun getPresenceText(context: Context, resources: AppResources, state: net.mirivio.protobuf.user.UserPresenceState?): String =
        context.presenceDescription(resources, state)

    /** A user's name as screens show it: the display name, else first and last name, else "Unknown". */
    @JvmStatic
    fun getUserDisplayName(resources: AppResources, user: net.mirivio.protobuf.user.User?,
                           @Suppress("UNUSED_PARAMETER") isHint: Boolean): String =
        user?.displayName?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(user?.firstName, user?.lastName).joinToString(" ").trim().takeIf { it.isNotEmpty() }
            ?: resources.getString(com.torrovo.circuit.R.string.res_Unknown)

    /*
     * The conversation screens are named by class name here, so these helpers build before the
     * screens do.
     */

    private fun screenIntent(context: Context, screen: String): Intent =
        Intent().setClassName(context, "com.torrovo.circuit.$screen")

    /** Opens the conversation's feed. */
    @JvmStatic
    fun openConversation(activity: Context, conversation: net.mirivio.protobuf.conversation.Conversation,
                         isFromNotification: Boolean, @Suppress("UNUSED_PARAMETER") appResources: AppResources?) {
        activity.startActivity(screenIntent(activity, "ncm.feed.view.ConversationFeedActivity")
            .putExtra(IntentExtras.conversationId, conversation.convId)
            .putExtra(IntentExtras.conversationTitle, conversation.topic?.takeIf { it.isNotEmpty() } ?: conversation.peerUser?.displayName)
            .putExtra(IntentExtras.conversationType, conversation.type)
            .putExtra(IntentExtras.peerUserId, conversation.peerUser?.userId)
            .putExtra(IntentExtras.isFromNotification, isFromNotification))
    }

    /** Opens the labels of the conversation. */
    @JvmStatic
    fun startLabelActivity(context: Context, conversationId: String?) =
        context.startActivity(screenIntent(context, "ncm.labels.presentation.LabelActivity").putExtra(IntentExtras.conversationId, conversationId))

    /** Opens the files shared in the conversation. */
    @JvmStatic
    fun openConversationFiles(context: Context, conversationId: String?) =
        context.startActivity(screenIntent(context, "ncm.details.files.view.ConversationFilesActivity").putExtra("extraConversationId", conversationId))

    /** A JS call as an Observable of its result (see observeResultCall). */
    @JvmStatic
    fun <T> toObservable(call: ResultCall<T>?): rx.Observable<T> = observeResultCall(call)

    /** A JS call without a result as a Completable; a missing call completes at once. */
    @JvmStatic
    fun toCompletable(call: BooleanCall?): rx.Completable = call?.toCompletable() ?: rx.Completable.complete()

    /** The conversation of an event when it is the one with that id, else null. */
    @JvmStatic
    fun getConversationById(conversation: net.mirivio.protobuf.conversation.Conversation?, conversationId: String?) =
        conversation?.takeIf { it.convId == conversationId }

    /** A muted conversation counts as archived too. */
    @JvmStatic
    fun isArchivedOrMuted(conversation: net.mirivio.protobuf.conversation.Conversation): Boolean =
        conversation.userData?.labelIds.orEmpty().contains("ARCHIVED") || conversation.muted

    /** True when the user is one of the conversation's participants. */
    @JvmStatic
    fun isParticipantOf(conversation: net.mirivio.protobuf.conversation.Conversation?, userId: String?): Boolean =
        userId != null && conversation != null && conversation.participants.orEmpty().any { it?.userId == userId }

    /** True when the user has left the conversation (is one of its former participants). */
    @JvmStatic
    fun isUserFormerParticipant(conversation: net.mirivio.protobuf.conversation.Conversation, userId: String?): Boolean =
        userId != null && conversation.formerParticipants.orEmpty().any { it?.participant?.userId == userId }

    /** True for a conversation drafted as an expert conversation. */
    @JvmStatic
    fun isExpertConversation(conversation: net.mirivio.protobuf.conversation.Conversation): Boolean =
        conversation.draftType == net.mirivio.protobuf.conversation.Conversation.DraftType.EXPERT

    // Avatars: URLs on the app's server and the drawn defaults (see AvatarUrlProvider)

    /** "https://<server><path>"; a URL that is already absolute stays as it is. */
    @JvmStatic
    fun formRequestUrl(path: String, serverUrl: String): String =
        if (path.startsWith("https://") || path.startsWith("http://")) path
        else "https://" + serverUrl + (if (path.startsWith("/")) "" else "/") + path

    /** An avatar file's URL made absolute on the server; "" when there is none. */
    @JvmStatic
    fun buildAvatarUrl(url: String?, serverUrl: String): String = if (url.isNullOrEmpty()) "" else formRequestUrl(url, serverUrl)

    /** The large image for LARGE, else the small one; each falls back to the other. */
    private fun pickAvatar(avatarSize: com.torrovo.circuit.AvatarSize, large: String?, small: String?): String? =
        if (avatarSize == com.torrovo.circuit.AvatarSize.LARGE) large?.takeIf { it.isNotEmpty() } ?: small
        else small?.takeIf { it.isNotEmpty() } ?: large

    @JvmStatic
    fun getUserAvatarUrl(user: net.mirivio.protobuf.user.User, avatarSize: com.torrovo.circuit.AvatarSize, serverUrl: String): String =
        if (user.hasDefaultUserAvatarOnly()) "" else buildAvatarUrl(pickAvatar(avatarSize, user.avatarLarge, user.avatar), serverUrl)

    @JvmStatic
    fun buildParticipantAvatarUrl(avatarSize: com.torrovo.circuit.AvatarSize, serverUrl: String, largeUri: String?, smallUri: String?,
                                  @Suppress("UNUSED_PARAMETER") userId: String?): String =
        buildAvatarUrl(pickAvatar(avatarSize, largeUri, smallUri), serverUrl)

    /** The user's initials on the user's avatar colour. */
    @JvmStatic
    fun getUserDefaultAvatar(user: net.mirivio.protobuf.user.User, textSize: Float, @Suppress("UNUSED_PARAMETER") includeIndicator: Boolean) =
        com.torrovo.circuit.Avatar.DefaultDirect(user.getInitials(), textSize,
            com.torrovo.circuit.UserAvatarColor.fromColorString(user.avatarColor).avatarColor)

    @JvmStatic
    fun getParticipantAvatar(participant: net.mirivio.protobuf.call.RtcParticipant, textSize: Float) =
        com.torrovo.circuit.Avatar.DefaultDirect(
            buildInitials(participant.firstName?.takeIf { it.isNotEmpty() } ?: participant.displayName, participant.lastName), textSize,
            com.torrovo.circuit.UserAvatarColor.fromColorString(participant.avatarColor).avatarColor)

    @JvmStatic
    fun buildParticipantAvatar(participant: net.mirivio.protobuf.call.RtcParticipant, avatarSize: com.torrovo.circuit.AvatarSize, serverUrl: String,
                               placeholder: com.torrovo.circuit.Avatar.DefaultDirect?) = com.torrovo.circuit.Avatar.Direct(
        buildParticipantAvatarUrl(avatarSize, serverUrl, participant.avatarLarge, participant.avatar, participant.userId), placeholder)

    /**
     * A direct conversation shows its peer's avatar; the others their group picture, or the default
     * of their kind when they have none.
     */
    @JvmStatic
    fun createAvatar(conversation: net.mirivio.protobuf.conversation.Conversation, avatarSize: com.torrovo.circuit.AvatarSize,
                     serverUrl: String, textSize: Float): com.torrovo.circuit.Avatar {
        val type = conversation.type
        val peer = conversation.peerUser
        if (type == net.mirivio.protobuf.conversation.Conversation.ConversationType.DIRECT && peer != null) {
            val initials = getUserDefaultAvatar(peer, textSize, false)
            return if (peer.hasDefaultUserAvatarOnly()) initials else com.torrovo.circuit.Avatar.Direct(getUserAvatarUrl(peer, avatarSize, serverUrl), initials)
        }
        val url = if (conversation.hasDefaultGroupAvatarOnly()) ""
            else buildAvatarUrl(pickAvatar(avatarSize, conversation.avatar?.avatarLarge, conversation.avatar?.avatar), serverUrl)
        return when {
            type == net.mirivio.protobuf.conversation.Conversation.ConversationType.LARGE -> com.torrovo.circuit.Avatar.Large(url)
            type == net.mirivio.protobuf.conversation.Conversation.ConversationType.OPEN -> com.torrovo.circuit.Avatar.Open(url)
            url.isEmpty() -> com.torrovo.circuit.Avatar.DefaultGroup(
                com.torrovo.circuit.ConversationAvatarColor.fromColorString(conversation.defaultAvatarColor).avatarColor)
            else -> com.torrovo.circuit.Avatar.Group(url)
        }
    }

    /**
     * Opens the conversation's feed with [action] (ActionNames.SHOW_CONVERSATION_ACTION ...): the
     * conversation, its title, type and peer, whether to open at the first unread item, whether it
     * is the support conversation, whether to keep the keyboard hidden, whether to search teams,
     * and the item to open at (none when empty).
     */
    @JvmStatic
    fun startConversationActivity(context: Context, action: String, conversationId: String, title: String?,
                                  type: net.mirivio.protobuf.conversation.Conversation.ConversationType?, peerUserId: String?,
                                  presenceState: net.mirivio.protobuf.user.UserPresenceState?, scrollToUnread: Boolean,
                                  isSupportConversation: Boolean, hideKeyboard: Boolean, searchTeams: Boolean, itemId: String?) =
        context.startConversationActivity(action, conversationId, title, type, peerUserId, presenceState, scrollToUnread,
            isSupportConversation, hideKeyboard, searchTeams, itemId)

    /** Opens the participants of a call (see FragmentHelpers). */
    @JvmStatic
    fun startCallParticipantsActivity(context: Context, callId: String?, convId: String?, itemId: String?) =
        context.startCallParticipantsActivity(callId, convId, itemId)

    /**
     * The intent that opens a conversation's feed, with the extras openConversation gives it, under [action].
     * The feed reads no extra for [notficiationAction] or [isShowFeed].
     */
    @JvmStatic
    fun createConversationIntent(context: Context, conversation: net.mirivio.protobuf.conversation.Conversation,
                                 appResources: AppResources?, isFromNotification: Boolean,
                                 @Suppress("UNUSED_PARAMETER") notficiationAction: String?,
                                 @Suppress("UNUSED_PARAMETER") isShowFeed: Boolean, action: String?): Intent =
        screenIntent(context, "ncm.feed.view.ConversationFeedActivity")
            .setAction(action)
            .putExtra(IntentExtras.conversationId, conversation.convId)
            .putExtra(IntentExtras.conversationTitle,
                appResources?.let { getConversationTitle(conversation, it) } ?: conversation.topic)
            .putExtra(IntentExtras.conversationType, conversation.type)
            .putExtra(IntentExtras.peerUserId, conversation.peerUser?.userId)
            .putExtra(IntentExtras.isFromNotification, isFromNotification)

    /** Opens the image viewer on [items], at the one at [selected]. */
    @JvmStatic
    fun openImageViewer(context: Context, items: List<com.torrovo.circuit.attachments.ImageItem>, selected: Int) =
        context.openImageViewer(items, selected)

    /** Opens the profile of an Exchange contact (UserProfileActivity with the Exchange flag). */
    @JvmStatic
    fun startMsContactProfileActivity(context: Context, contactId: String?, searchQuery: String?, isMsExchangeUser: Boolean) =
        context.startActivity(Intent().setClassName(context, "com.torrovo.circuit.ncm.userprofile.UserProfileActivity")
            .putExtra(IntentExtras.userId, contactId)
            .putExtra(IntentExtras.searchQuery, searchQuery)
            .putExtra(IntentExtras.isMsExchangeUser, isMsExchangeUser))


    // --- area: calls

    /**
     * Opens the guest's summary of the call [callId].
     */
    @JvmStatic
    fun startGuestCallSummary(activity: Activity?, callId: String) {
        activity ?: return
        activity.startActivity(Intent()
            .setClassName(activity, "com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryActivity")
            .putExtra(IntentExtras.callId, callId))
    }

    /**
     * The conversation [convId] from the JS service's cache, else from the server, read on the
     * calling thread (the call events' main thread, where an enqueued result, posted back to that
     * thread, would never arrive); null when neither has it.
     */
    @JvmStatic
    fun getConversation(conversationSvc: MobileConversationService, convId: String): net.mirivio.protobuf.conversation.Conversation? =
        conversationSvc.getConversationFromCache(convId)?.result() ?: conversationSvc.getConversationById(convId).result()

    /** The guest's call summary reads the ended call from the guest engine: the engine stays in guest mode until the user goes back. */
    @JvmStatic
    fun endSharedExclusivePipeline(helper: BlRestartHelper) = helper.restartBlToGuestIfNeeded(null)

    /** The call's result as an Observable of at most one value; a null result completes it empty. */
    @JvmStatic
    fun <T> takeFirstValue(call: ResultCall<T>): rx.Observable<T & Any> =
        call.toObservable().filter { it != null }.map { it!! }.take(1)

    /** The intent that calls [number] (a dial-in number, with any pauses and code in it). */
    @JvmStatic
    fun callIntentObservable(number: String): rx.Observable<Intent> =
        rx.Observable.fromCallable { Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)) }


    // --- area: telephony

    /** The call's result as a Single; a null result fails it. */
    @JvmStatic
    fun <T : Any> toSingleResult(call: ResultCall<T?>): rx.Single<T> = call.toSingle().map { requireNotNull(it) }

    @JvmStatic
    fun toCompletableResult(call: BooleanCall): rx.Completable = call.toCompletable()

    /** The intent that opens the dialer with [phoneNumber] entered. */
    @JvmStatic
    fun dialNumber(phoneNumber: String): android.content.Intent =
        android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.fromParts("tel", phoneNumber, null))

    /** The item's sending state as the server names it; an item with none was sent. */
    @JvmStatic
    fun parseSendingState(state: String?): com.torrovo.circuit.common.util.FeedListItemUtil.SendingState =
        com.torrovo.circuit.common.util.FeedListItemUtil.SendingState.values().firstOrNull { it.name.equals(state, ignoreCase = true) }
            ?: com.torrovo.circuit.common.util.FeedListItemUtil.SendingState.COMPLETE

    // --- area: spaces

    /** A web page's preview as sent with a reply in a space. */
    @JvmStatic
    fun toSpacePreview(preview: com.torrovo.circuit.linkpreview.InternetSharedPreview): net.mirivio.protobuf.space.Spaces.SpaceItem.Preview =
        net.mirivio.protobuf.space.Spaces.SpaceItem.Preview().apply {
            srcURL = preview.srcURL
            type = preview.type
            title = preview.title
            description = preview.description
            imageURI = preview.imageURI
            html = preview.html
            provider = preview.provider
        }

    /** A space's or a conversation's item shared with a reply in a space: which container and item. */
    @JvmStatic
    fun toSpaceAreaSharedItem(preview: com.torrovo.circuit.linkpreview.CircuitSharedPreview): net.mirivio.protobuf.space.SpaceArea.Action.CreateTopic.SharedItem =
        net.mirivio.protobuf.space.SpaceArea.Action.CreateTopic.SharedItem().apply {
            containerId = preview.containerId
            itemId = preview.itemId
            containerType = when (preview.containerType) {
                com.torrovo.circuit.linkpreview.ContainerType.SPACE -> net.mirivio.protobuf.space.SpaceArea.Action.CreateTopic.SharedItem.ContainerType.SPACE
                com.torrovo.circuit.linkpreview.ContainerType.CONVERSATION -> net.mirivio.protobuf.space.SpaceArea.Action.CreateTopic.SharedItem.ContainerType.CONVERSATION
                else -> null
            }
        }

    /** The focused mode list: items one under another, as the screen's scrolling expects. */
    @JvmStatic
    fun setupRecycler(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recyclerView.context)
    }

    /** The server's item type as the app's sub type; UNKNOWN when the item has none. */
    @JvmStatic
    fun toSpaceSubType(type: net.mirivio.protobuf.space.Spaces.SpaceItem.Type?): com.torrovo.circuit.details.model.SpaceSubType =
        type?.let { com.torrovo.circuit.details.model.SpaceSubType.valueOf(it.name) } ?: com.torrovo.circuit.details.model.SpaceSubType.UNKNOWN

    /** Polls and questions get their own icon; a question with a best answer the answered one. */
    @JvmStatic
    fun getSpaceIconType(item: net.mirivio.protobuf.space.Spaces.SpaceItem): com.torrovo.circuit.common.IconType =
        when (item.subType) {
            net.mirivio.protobuf.space.Spaces.SpaceItem.Type.POLL -> com.torrovo.circuit.common.IconType.POLL
            net.mirivio.protobuf.space.Spaces.SpaceItem.Type.QUESTION ->
                if (item.question?.bestAnswerIds.isNullOrEmpty()) com.torrovo.circuit.common.IconType.QUESTION
                else com.torrovo.circuit.common.IconType.QUESTION_GOOD
            else -> com.torrovo.circuit.common.IconType.DEFAULT
        }

    // --- area: settings

    /** Signs out of the Microsoft session without telling anyone. */
    @JvmStatic
    fun invokeNullCallback(provider: MsalSessionProvider) = provider.invokeNullCallback()

    /** Signs in to the Microsoft session from [activity]; [listener] hears the outcome. */
    @JvmStatic
    fun startMsalLogin(provider: MsalSessionProvider, activity: android.app.Activity, listener: DualActionListener?) =
        acquireMsalSession(provider, activity, listener)

    /** Whether [resource] is one of the ringtones the user can choose. */
    @JvmStatic
    fun isRingtoneResource(resource: Int): Boolean =
        com.torrovo.circuit.ncm.settings.ringtone.data.Ringtone.values().any { it.rawResource == resource }

    /**
     * The intent that brings the main screen forward on its call log, the place where telephony
     * conversation [conversationId] is shown.
     */
    @JvmStatic
    fun createMainActivityIntent(context: android.content.Context, conversationId: String?): android.content.Intent =
        android.content.Intent().setClassName(context, "com.torrovo.circuit.main.MainActivity")
            .setAction(IntentActions.ACTION_SHOW_CALL_LOG)
            .putExtra(IntentExtras.conversationId, conversationId)

    /** [html] with each image that carries an `abbr` (an emoticon) replaced by that text. */
    @JvmStatic
    fun replaceAbbrImages(html: String): String {
        val body = org.jsoup.Jsoup.parse(html).body()
        val images = body.select("img[abbr]")
        if (images.isEmpty()) return html
        images.forEach { it.replaceWith(org.jsoup.nodes.TextNode(it.attr("abbr"))) }
        return body.html()
    }

    /** The label of a phone number's [type] (Work, Mobile, Home, Fax; any other type is Other). */
    @JvmStatic
    fun getPhoneNumberTypeLabel(resources: AppResources, type: net.mirivio.protobuf.user.PhoneNumber.Type?): String =
        resources.getString(when (type) {
            net.mirivio.protobuf.user.PhoneNumber.Type.WORK -> com.torrovo.circuit.R.string.res_Work
            net.mirivio.protobuf.user.PhoneNumber.Type.MOBILE, net.mirivio.protobuf.user.PhoneNumber.Type.MOBILE_WORK -> com.torrovo.circuit.R.string.res_Mobile
            net.mirivio.protobuf.user.PhoneNumber.Type.HOME -> com.torrovo.circuit.R.string.res_Home
            net.mirivio.protobuf.user.PhoneNumber.Type.FAX -> com.torrovo.circuit.R.string.res_Fax
            else -> com.torrovo.circuit.R.string.res_Other
        })

    /** The URL of a group conversation's picture of [avatarSize] on [serverUrl]; "" when it has none. */
    @JvmStatic
    fun getConversationAvatarUrl(conversation: net.mirivio.protobuf.conversation.Conversation,
                                 avatarSize: com.torrovo.circuit.AvatarSize, serverUrl: String): String =
        buildAvatarUrl(pickAvatar(avatarSize, conversation.avatar?.avatarLarge, conversation.avatar?.avatar), serverUrl)

    /** Whether [html] is one HTML element and nothing else, such as a lone emoticon image. */
    @JvmStatic
    fun isSingleHtmlElement(html: String): Boolean {
        val body = org.jsoup.Jsoup.parse(html).body()
        return body.childNodeSize() == 1 && body.children().size == 1
    }

    // --- area: rest
    /** Loads conversation [convId] through [convSvc]; null when the server has none. */
    suspend fun awaitConversation(convSvc: MobileConversationService, convId: String): net.mirivio.protobuf.conversation.Conversation? =
        convSvc.getConversationById(convId, emptyMap()).awaitResultCall()

    /**
     * Opens a conversation's details (ConversationDetailsActivity, named by its class name) for [conversationId] of [conversationType]; [searchQuery] pre-fills the
     * participant search.
     */
    fun startConversationDetailsActivity(
        context: Context, conversationId: String,
        conversationType: net.mirivio.protobuf.conversation.Conversation.ConversationType, searchQuery: String?
    ) = context.startActivity(
        Intent().setClassName(context, "com.torrovo.circuit.ncm.conversation.details.presentation.ConversationDetailsActivity")
            .putExtra(IntentExtras.conversationId, conversationId)
            .putExtra(IntentExtras.conversationType, conversationType)
            .putExtra(IntentExtras.searchQuery, searchQuery)
    )

    // --- area: graph
    /** The edit-thread screen's view model for the thread of [args], made by [factory], which makes that one kind. */
    @JvmStatic
    fun getFeedEditThreadViewModel(@Suppress("UNUSED_PARAMETER") args: FeedEditThreadArgs, factory: ViewModelProvider.Factory): androidx.lifecycle.ViewModel =
        factory.create(androidx.lifecycle.ViewModel::class.java)

    /** The feed screen's view model for the conversation of its view target, made by [factory], which makes that one kind. */
    @JvmStatic
    fun createFeedViewModel(@Suppress("UNUSED_PARAMETER") viewTarget: Any, factory: ViewModelProvider.Factory): androidx.lifecycle.ViewModel =
        factory.create(androidx.lifecycle.ViewModel::class.java)

    /** A ViewModelProvider scoped to [fragment] that builds its view models through [factory]. */
    @JvmStatic
    fun viewModelProviderOf(fragment: Fragment, factory: androidx.lifecycle.ViewModelProvider.Factory): androidx.lifecycle.ViewModelProvider =
        androidx.lifecycle.ViewModelProvider(fragment, factory)

    /**
     * The graph's HTTP session: [CircuitApiFactory] gives each server its request service, with the
     * session's cookies, the device id, the user agent and the proxy of this device.
     */
    @JvmStatic
    fun createHttpSession(
        @Suppress("UNUSED_PARAMETER") module: ComponentDependencies,
        sessionStore: TenantSettings,
        cookieHandler: WebViewCookieHandler,
        eventBus: EventBus,
        cnsDeviceIdStore: CnsDeviceIdStore,
        featureChecker: dagger.Lazy<FeatureChecker>,
        userAgentInfo: UserAgentInfo,
        proxyResolver: ProxyResolver,
        interceptors: List<okhttp3.Interceptor>
    ): InteractorProvider = CircuitApiFactory(
        sessionStore, cookieHandler, eventBus, cnsDeviceIdStore, featureChecker, userAgentInfo, proxyResolver,
        NetworkInterceptors(interceptors)
    )
}
