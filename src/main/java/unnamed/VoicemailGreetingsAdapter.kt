/*
 * Shows voicemail greetings from a key-to-name map in a RecyclerView and reports clicks to a
 * GreetingListener. Each row's view holder stores the key of the entry last bound to it. The click
 * listener is set once, when the holder is made, and reads that key at click time, so a recycled
 * row reports its current entry.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.voicemail.recording.view.VoicemailGreetingListFragment

internal class VoicemailGreetingsAdapter : RecyclerView.Adapter<VoicemailGreetingsAdapter.GreetingViewHolder>() {
    /**
     * Row order follows the map's iteration order; assigning a new map does not refresh the list
     * on its own.
     */
    var greetings: Map<String?, String?> = emptyMap()
    var listener: GreetingListener? = null

    override fun getItemCount() = greetings.size

    override fun onBindViewHolder(holder: GreetingViewHolder, position: Int) {
        with(holder) {
            if (position in 0 until itemCount) {
                // elementAt walks the entries from the start, so binding position n takes n steps.
                with(greetings.entries.asIterable().elementAt(position)) {
                    val greetingName = value

                    val textView: TextView? = frameLayout.findViewById(R.id.voicemail_custom_greeting_name)
                    textView?.text = VoicemailGreetingListFragment.resolveGreetingName(greetingName, key, itemView.context)
                    greetingKey = key
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreetingViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.voicemail_greetinglist_item, parent, false)
        // A layout root that is not a FrameLayout fails here with a ClassCastException naming the
        // actual class.
        if (view is FrameLayout) {
            return GreetingViewHolder(view, this)
        } else {
            throw ClassCastException("Expected value type ${FrameLayout::class.java}. " +
                    "Actual is ${view?.javaClass?.canonicalName}")
        }
    }

    internal class GreetingViewHolder(
            val frameLayout: FrameLayout,
            private val adapter: VoicemailGreetingsAdapter
    ) : RecyclerView.ViewHolder(frameLayout) {
        var greetingKey: String? = null

        init {
            frameLayout.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    // listener is read at click time, so it may be set or replaced after rows
                    // exist; with none set, clicks do nothing.
                    adapter.listener?.onGreetingClicked(greetingKey)
                }
            })
        }
    }
}
