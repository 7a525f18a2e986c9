package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The intent's string extra under the key, or "" when it has none.
 */
fun getStringExtraOrEmpty(intent: Intent, key: String): String = intent.getStringExtra(key) ?: ""

@JvmName("stringExtraOrEmpty")
fun Intent.getStringExtraOrEmpty(key: String): String = getStringExtraOrEmpty(this, key)

/**
 * The fragment's string argument under the key, or "" when it has none.
 */
fun getStringArgumentOrEmpty(fragment: Fragment, key: String): String = fragment.arguments?.getString(key) ?: ""

@JvmName("stringArgumentOrEmpty")
fun Fragment.getStringArgumentOrEmpty(key: String): String = getStringArgumentOrEmpty(this, key)

/**
 * The fragment's boolean argument under the key, or false when it has none.
 */
fun Fragment.getBooleanArgumentOrFalse(key: String): Boolean = arguments?.getBoolean(key, false) ?: false
