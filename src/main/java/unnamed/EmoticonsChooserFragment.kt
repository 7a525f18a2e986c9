/*
 * Fragment that shows an emoticon grid and passes each emoji the user picks to an optional outside
 * listener. The grid's callback reads the listener at the moment of the pick, so it may be set or
 * replaced at any time.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.widgets.EmoticonsGridView

class EmoticonsChooserFragment : BaseExtensionFragment() {

    /**
     * Outside callback type, kept apart from the grid's own listener interface.
     */
    interface OnEmoticonSelectListener {
        fun onEmoticonSelected(emoji: String)
    }

    var listener: OnEmoticonSelectListener? = null

    fun setOnEmoticonSelectListener(listener: OnEmoticonSelectListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_emoticons_chooser, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info("EmoticonsChooserFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("EmoticonsChooserFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        val emoticonsGrid = view.findViewById<EmoticonsGridView>(R.id.emoticons_grid)
        emoticonsGrid.setOnEmoticonSelectListener(object : EmoticonsGridView.OnEmoticonSelectListener {
            override fun onEmoticonSelected(emoji: String) {
                // With no listener set, the pick is dropped.
                listener?.onEmoticonSelected(emoji)
            }
        })
    }
}
