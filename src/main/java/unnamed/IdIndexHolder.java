/*
 * Pairs an IndexSource with an int-to-int SparseIntArray; the constructor rejects a null source
 * with a NullPointerException.
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.Objects;

public class IdIndexHolder {
    public IndexSource delegate;
    public final SparseIntArray indexes = new SparseIntArray();

    public IdIndexHolder(IndexSource indexSource) {
        Objects.requireNonNull(indexSource, "null reference");
        this.delegate = indexSource;
    }
}
