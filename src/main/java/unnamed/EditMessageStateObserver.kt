package unnamed

import androidx.core.view.isVisible
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

/**
 * One observer class for EditMessageFragment's state streams, chosen by [kind]: 0 the toolbar's
 * subtitle, 1 the topic's subject (shown as the subtitle too), 2 whether the edit can be sent
 * (the send button), 3 whether there is anything to clear (the clear action), 4 the toolbar's
 * title. [target] must be an EditMessageFragment with its view created.
 */
class EditMessageStateObserver<T>(private val kind: Int, private val target: Any) : Consumer<T> {

    override fun accept(t: T) {
        val fragment = target as EditMessageFragment
        when (kind) {
            0, 1 -> if (t != null) fragment.binding.toolbar.subtitle = t as String
            2 -> fragment.sendButton.isEnabled = t == true
            3 -> fragment.clearInputButton.isVisible = t == true
            4 -> if (t != null) fragment.binding.toolbar.title = t as String
        }
    }
}
