package unnamed;

import com.torrovo.circuit.R;

/**
 * Plural strings of space feeds.
 * The values are those of the generated resource table (R).
 */
public final class PluralStringIds {
    public static final int goodAnswer = R.plurals.goodAnswer;
}
