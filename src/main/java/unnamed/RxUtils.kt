package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Helpers for rx streams, errors and activities, called as static members.
 */
object RxUtils {
    @JvmStatic
    fun addToCompositeSubscription(subscription: Subscription, composite: CompositeSubscription) {
        composite.add(subscription)
    }

    @JvmStatic
    fun addTo(subscription: Subscription, composite: CompositeSubscription) {
        composite.add(subscription)
    }

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = CoroutineUtils.applySchedulers(observable)

    @JvmStatic
    fun getRootCauseMessage(e: Throwable?): String = unnamed.getRootCauseMessage(e)

    /** Fits a toolbar's search field (see SearchViewStyle). */
    @JvmStatic
    fun customizeSearchView(searchView: androidx.appcompat.widget.SearchView) = unnamed.customizeSearchView(searchView)

    @JvmStatic
    fun getRootCauseMessageUnquoted(e: Throwable?): String = unnamed.getRootCauseMessageUnquoted(e)

    /** Runs the SDK call and suspends until its result. */
    suspend fun <T> awaitResultCall(call: ResultCall<T>?): T = requireNotNull(call).awaitResultCall()

    /** Runs the SDK call and suspends until it completes; without a call there is nothing to wait for. */
    suspend fun awaitCallCompletion(call: BooleanCall?) { call?.awaitCallCompletion() }

    /** Suspends until the Observable emits its one item (see JsCallAwait). */
    suspend fun <T> awaitSingle(observable: Observable<T>): T = observable.awaitSingle()

    /** The conversation from the cache, else from the server (see ConversationUtils). */
    fun observeConversationFromCache(conversationSvc: MobileConversationService, conversationId: String): Observable<net.mirivio.protobuf.conversation.Conversation> =
        ConversationUtils.observeConversationFromCache(conversationSvc, conversationId)

    /** True when the user is one of the conversation's participants (see ConversationUtils). */
    fun isParticipantOf(conversation: net.mirivio.protobuf.conversation.Conversation?, userId: String?): Boolean =
        ConversationUtils.isParticipantOf(conversation, userId)

    /** True when the user has left the conversation (see ConversationUtils). */
    fun isUserFormerParticipant(conversation: net.mirivio.protobuf.conversation.Conversation, userId: String?): Boolean =
        ConversationUtils.isUserFormerParticipant(conversation, userId)

    /** True for a direct conversation or one where the local user is external. */
    fun isExternalOrDirect(conversation: net.mirivio.protobuf.conversation.Conversation): Boolean =
        conversation.isLocalUserExternal || net.mirivio.protobuf.conversation.Conversation.ConversationType.DIRECT == conversation.type

    /** Suspends until the Single emits its value. */
    suspend fun <T> await(single: rx.Single<T>): T = awaitSingle(single)

    /** The innermost cause of the error, the end of its chain of causes. */
    @JvmStatic
    fun getCauseChain(e: Throwable?): Throwable? = e?.let { getRootCause(it) }

    @JvmStatic
    fun getStackTrace(e: Throwable?): String = Log.getStackTraceString(e)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Keeps the activity's screen from turning off while keepOn is true. */
    @JvmStatic
    fun setKeepScreenOn(activity: Activity?, keepOn: Boolean) {
        val window = activity?.window ?: return
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Milliseconds since the start time, or null when there is no start time. */
    @JvmStatic
    fun durationSinceMillis(startTime: Long?): Long? =
        startTime?.takeIf { it > 0 }?.let { System.currentTimeMillis() - it }

    @JvmStatic
    fun createDialIntent(action: String, phoneNumber: String): Intent =
        Intent(action, Uri.fromParts("tel", phoneNumber, null))

    /** Starts the activity for a result; when no app handles the intent, this is only logged. */
    @JvmStatic
    fun startActivityForResultSafely(fragment: Fragment, requestCode: Int, intent: Intent) {
        try {
            fragment.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            AppLogger.errorWithThrowable("RxUtils", e)
        }
    }

    /** Lets the user pick content of the MIME type. */
    @JvmStatic
    fun pickContent(fragment: Fragment, requestCode: Int, mimeType: String) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResultSafely(fragment, requestCode, intent)
    }

    @JvmStatic
    fun hasFragment(activity: FragmentActivity, tag: String): Boolean =
        activity.supportFragmentManager.findFragmentByTag(tag) != null

    @JvmStatic
    fun showToast(context: Context, messageId: Int) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    /** Writes the bitmap into the file in the format at the quality (0 to 100); true when written. */
    @JvmStatic
    fun compressBitmapToFile(bitmap: android.graphics.Bitmap, file: java.io.File, format: android.graphics.Bitmap.CompressFormat, quality: Int): Boolean =
        java.io.FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    /** A one-to-one conversation (see ConversationFilters). */
    @JvmStatic
    fun isDirectConversation(conversation: net.mirivio.protobuf.conversation.Conversation): Boolean =
        unnamed.isDirectConversation(conversation)

    /** A group conversation (see ConversationFilters). */
    @JvmStatic
    fun isGroupConversation(conversation: net.mirivio.protobuf.conversation.Conversation): Boolean =
        unnamed.isGroupConversation(conversation)

    /** A moderated conversation: only moderators may change who takes part. */
    @JvmStatic
    fun isModerated(conversation: net.mirivio.protobuf.conversation.Conversation?): Boolean =
        conversation?.isModerated == true

    /** A large (event) conversation; false without one. */
    @JvmStatic
    fun isLargeConversation(conversation: net.mirivio.protobuf.conversation.Conversation?): Boolean =
        conversation?.type == net.mirivio.protobuf.conversation.Conversation.ConversationType.LARGE

    /** A conversation whose call is a conference (any but a direct one). */
    @JvmStatic
    fun isConference(conversation: net.mirivio.protobuf.conversation.Conversation): Boolean =
        conversation.type != net.mirivio.protobuf.conversation.Conversation.ConversationType.DIRECT

    /** The JS call as a Completable (see JsCallRx). */
    @JvmStatic
    fun toCompletable(call: BooleanCall): rx.Completable = call.toCompletable()

    /** The JS call's result as a Single (see JsCallRx). */
    @JvmStatic
    fun <T> toSingle(call: ResultCall<T>): rx.Single<T> = call.toSingle()

    /** A new empty file for a camera picture, as a content URI the camera app may write to. */
    @JvmStatic
    fun createCaptureImageUri(context: Context): Uri = context.newMediaFile()

    /** The conversation [conversationId] from the conversation service's cache; null when it isn't there. */
    @JvmStatic
    fun findConversation(repository: ConversationRepository, conversationId: String): net.mirivio.protobuf.conversation.Conversation? =
        try {
            repository.conversationSvc.getConversationFromCache(conversationId)?.result()
        } catch (e: com.torrovo.circuit.call.JsCallException) {
            AppLogger.errorWithThrowable("RxUtils", e)
            null
        }

    /** A JS call's result as an Observable of its one value. */
    @JvmStatic
    fun <T> toObservable(call: ResultCall<T>): rx.Observable<T> = call.toSingle().toObservable()

    /** Shows the dialog that [create] builds under [tag], unless one with that tag shows already. */
    @JvmStatic
    fun showDialogIfAbsent(fragmentManager: androidx.fragment.app.FragmentManager, tag: String, allowStateLoss: Boolean,
                           create: () -> androidx.fragment.app.DialogFragment) {
        if (fragmentManager.findFragmentByTag(tag) != null) return
        val dialog = create()
        if (allowStateLoss) {
            fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
        } else {
            dialog.show(fragmentManager, tag)
        }
    }
}
