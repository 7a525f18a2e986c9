package unnamed

import com.torrovo.circuit.ncm.settings.voicemail.recording.view.GreetingsRecorderFragment

class GreetingsHintColorObserver<T>(private val fragment: GreetingsRecorderFragment) :
    Consumer<T> {
    override fun accept(t: T?) {
        // Null emissions are ignored. Other values must be Numbers holding a color int.
        if (t != null) {
            val intValue: Int = (t as Number).toInt()

            fragment.binding.inputField.setHintTextColor(intValue)
        }
    }
}
