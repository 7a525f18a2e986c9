package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/** A lazy value for the main thread only: no locking. */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** Runs [block] on the UI thread of the fragment's activity; nothing when it has none. */
fun Fragment.runOnActivityWithFunc(block: () -> Unit) {
    activity?.runOnUiThread(block)
}

/**
 * Opens the participants of a call (or of the call summary item [itemId]) in a conversation; the
 * screen is named by its class name, as it is built after this file.
 */
fun Context.startCallParticipantsActivity(callId: String?, convId: String?, itemId: String?) {
    startActivity(
        Intent().setClassName(this, "com.torrovo.circuit.ncm.conversation.meetingsummary.CallParticipantsActivity")
            .putExtra(IntentExtras.callId, callId)
            .putExtra(IntentExtras.conversationId, convId)
            .putExtra(IntentExtras.conversationItemId, itemId)
    )
}

/** A child view of this view, looked up by id when first read (see BindViews.kt). */
fun <V : android.view.View> android.view.View.delegate(id: Int): kotlin.properties.ReadOnlyProperty<Any?, V> = bindView(id)
