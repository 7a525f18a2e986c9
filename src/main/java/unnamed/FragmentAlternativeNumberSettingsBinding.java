/*
 * Holds final references to the root and four views of the alternative number settings screen, all
 * passed in by the caller. The class does no lookup, inflation or checking of its own, so each
 * field keeps exactly what was passed, null included.
 */
package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The views of the alternative number settings screen (fragment_alternative_number_settings),
 * looked up by AlternativeNumberSettingsFragment.
 */
public final class FragmentAlternativeNumberSettingsBinding {

    public final LinearLayout rootView;
    public final TextView alternativeNumberDescription;
    public final TextView alternativeNumberLabel;
    public final AutoCompleteTextView textViewAlternativeNumber;
    public final SwitchCompat toggleAlternativeNumber;

    /**
     * alternativeNumberDescription and alternativeNumberLabel are both TextView, so passing them
     * in swapped order still compiles and wires each text to the wrong view.
     */
    public FragmentAlternativeNumberSettingsBinding(LinearLayout rootView, TextView alternativeNumberDescription, TextView alternativeNumberLabel, AutoCompleteTextView textViewAlternativeNumber, SwitchCompat toggleAlternativeNumber) {
        this.rootView = rootView;
        this.alternativeNumberDescription = alternativeNumberDescription;
        this.alternativeNumberLabel = alternativeNumberLabel;
        this.textViewAlternativeNumber = textViewAlternativeNumber;
        this.toggleAlternativeNumber = toggleAlternativeNumber;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
