package unnamed

import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

// Shows each emitted title in the toolbar
class EditMessageTitleObserver<T>(@JvmField val fragment: EditMessageFragment) : Consumer<Any?> {

    /**
     * Null emissions are skipped; a non-String value throws ClassCastException.
     */
    override fun accept(o: Any?) {
        if (o == null) return
        val title = o as String
        fragment.binding.toolbar.setTitle(title)
    }
}
