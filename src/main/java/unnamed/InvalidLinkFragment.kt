/*
 * Inflates a fixed layout and sends its close button to the host activity. The host is held only
 * between onAttach and onDetach, so it is not kept after the fragment detaches.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R

/**
 * Tells the user that the link they opened is not valid; its button hands the screen back to the
 * host through [Listener.onClose].
 */
class InvalidLinkFragment : Fragment() {

    interface Listener {
        fun onClose()
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null when the context does not implement Listener, and
        // the button then does nothing.
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_invalid_link, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.invalid_link_close).setOnClickListener { listener?.onClose() }
    }

    override fun onDetach() {
        // Cleared before the base call, so a click that arrives after detaching reaches no stale
        // host.
        listener = null
        super.onDetach()
    }

    companion object {
        const val TAG = "InvalidLinkFragment"
    }
}
