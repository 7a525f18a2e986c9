/*
 * Immutable pair of non-negative longs compared by value.
 */
package unnamed;

public final class LongRange {

    public static final LongRange ZERO = new LongRange(0L, 0L);

    /**
     * Holds the same instance as ZERO.
     */
    public static final LongRange DEFAULT;

    static {
        Utils.checkArgument(Long.MAX_VALUE >= 0L);
        Utils.checkArgument(Long.MAX_VALUE >= 0L);
        Utils.checkArgument(Long.MAX_VALUE >= 0L);
        Utils.checkArgument(0L >= 0L);
        Utils.checkArgument(0L >= 0L);
        Utils.checkArgument(Long.MAX_VALUE >= 0L);
        DEFAULT = ZERO;
    }

    public final long start, end;

    /**
     * Only the sign of each bound is checked, so start may be greater than end.
     */
    public LongRange(long start, long end) {
        Utils.checkArgument(start >= 0);
        Utils.checkArgument(end >= 0);
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LongRange.class != o.getClass()) return false;

        final LongRange other = (LongRange) o;

        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        // Each bound keeps only its low 32 bits, and equal ranges still always give equal hashes.
        return ((int) start) * 31 + (int) end;
    }
}
