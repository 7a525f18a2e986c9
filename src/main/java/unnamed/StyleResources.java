package unnamed;

import com.torrovo.circuit.R;

/**
 * Text appearances of polls.
 * The values are those of the generated resource table (R).
 */
public final class StyleResources {
    public static final int PollRadioButtonTextAppearance = R.style.PollRadioButtonTextAppearance;
}
