/*
 * Routes string values from an observed source to the greetings recorder fragment. caseIndex 0
 * shows each value as a long toast, and 1 writes it to the status text; null values are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.torrovo.circuit.ncm.settings.voicemail.recording.view.GreetingsRecorderFragment;
import androidx.lifecycle.Observer;

public final class GreetingsMessageConsumer implements Observer<Object> {
    public final int caseIndex;
    public final Object fragment;

    public GreetingsMessageConsumer(int caseIndex, Object fragment) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseIndex) {
            case 0:
                if (value != null) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when a value arrives.
                    Toast.makeText(((GreetingsRecorderFragment) this.fragment).requireContext(), (String) value, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            case 1:
                if (value != null) {
                    ((GreetingsRecorderFragment) this.fragment).getBinding().statusText.setText((String) value);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
