package unnamed;

import com.torrovo.circuit.R;

/**
 * Plural strings of polls.
 * The values are those of the generated resource table (R).
 */
public final class PluralsResources {
    public static final int res_votes = R.plurals.res_votes;
}
