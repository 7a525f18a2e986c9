/*
 * Applies each emitted non-null color int as the hint text color of the greetings recorder's input
 * field, and ignores null emissions.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.voicemail.recording.view.GreetingsRecorderFragment

class GreetingsHintColorObserver(private val fragment: GreetingsRecorderFragment) :
    Consumer<Int?> {
    override fun accept(t: Int?) {
        if (t != null) {
            val intValue: Int = (t as Number).toInt()

            fragment.binding.inputField.setHintTextColor(intValue)
        }
    }
}
