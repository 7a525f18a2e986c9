/*
 * Stand-in for kotterknife (com.jakewharton:kotterknife), a view-binding library that no registry
 * serves. Only what the app calls: a Binder whose delegates (c, bindView) look a view up by id in
 * a root view, and binder() for an activity or a fragment. Written from the app's call sites.
 */
package kotterknife

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Hands out property delegates that find a view by id under the view that [root] returns. A
 * delegate looks the view up again when the root has changed (a fragment whose view was created
 * anew), and fails with the property's name when there is no root or no such view.
 */
class Binder(private val root: () -> View?) {

    fun <V : View> c(id: Int): ReadOnlyProperty<Any?, V> = ViewDelegate(id)

    fun <V : View> bindView(id: Int): ReadOnlyProperty<Any?, V> = ViewDelegate(id)

    private inner class ViewDelegate<V : View>(private val id: Int) : ReadOnlyProperty<Any?, V> {
        private var cachedRoot: View? = null
        private var cached: V? = null

        override fun getValue(thisRef: Any?, property: KProperty<*>): V {
            val current = root() ?: throw IllegalStateException("No view to find '${property.name}' (id $id) in")
            val view = cached
            if (view != null && cachedRoot === current) {
                return view
            }
            val found = current.findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
            cachedRoot = current
            cached = found
            return found
        }
    }
}

/** A binder over the activity's window. */
fun Activity.binder(): Binder = Binder { window?.decorView }

/** A binder over the fragment's view, or the dialog's window for a dialog fragment without one. */
fun Fragment.binder(): Binder = Binder {
    view ?: (this as? DialogFragment)?.dialog?.window?.decorView
}
