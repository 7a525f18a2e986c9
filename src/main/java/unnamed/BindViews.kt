package unnamed

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotterknife.Binder
import kotterknife.binder

/*
 * View binding by property delegate: `val title: TextView by bindView(R.id.title)`. The view is
 * looked up on first read, and again after a fragment's view was created anew.
 */

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<Any?, V> = Binder { this }.c(id)

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Any?, V> = binder().c(id)

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Any?, V> = binder().c(id)

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<Any?, V> = Binder { itemView }.c(id)

/** A binder over the fragment's view, for several delegates: `by binder.c(R.id.list)`. */
fun createBinder(fragment: Fragment): Binder = fragment.binder()

@JvmName("createBinderOf")
fun Fragment.createBinder(): Binder = binder()

fun viewBinder(fragment: Fragment): Binder = fragment.binder()

@JvmName("viewBinderOf")
fun Fragment.viewBinder(): Binder = binder()

/** The same binder, under the name the ringtone screen uses: `by viewFinder().bindView(R.id.x)`. */
fun Fragment.viewFinder(): Binder = binder()
