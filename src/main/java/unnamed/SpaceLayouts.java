package unnamed;

import com.torrovo.circuit.R;

/**
 * Layout of a flagged space item.
 * The values are those of the generated resource table (R).
 */
public final class SpaceLayouts {
    public static final int space_flagged_item = R.layout.space_flagged_item;
}
