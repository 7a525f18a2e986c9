/*
 * Orders SpanHolder objects by ascending startPosition; one shared instance serves all callers.
 */
package unnamed;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
    public static final PositionComparator INSTANCE = new PositionComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Subtraction gives the right sign only while the difference fits in an int. Arguments of
        // any other type throw ClassCastException.
        return ((SpanHolder) obj).startPosition - ((SpanHolder) obj2).startPosition;
    }

}
