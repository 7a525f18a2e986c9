package unnamed;

import com.torrovo.circuit.R;

/**
 * Plural strings of space search.
 * The values are those of the generated resource table (R).
 */
public final class PluralIds {
    public static final int matchedTopic = R.plurals.matchedTopic;
}
