package unnamed;

import com.torrovo.circuit.R;

/**
 * Plural strings of space search.
 * The values are those of the generated resource table (R).
 */
public final class Plurals {
    public static final int matchedSpace = R.plurals.matchedSpace;
}
