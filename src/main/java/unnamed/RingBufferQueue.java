/*
 * Base for a fixed-size queue backed by an AtomicReferenceArray. Subclasses supply offer, poll and
 * peek; clear and the unsupported iterator are defined here.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class RingBufferQueue<E> extends AbstractQueue<E>
{
    public final AtomicReferenceArray<E> buffer;
    public final int mask;
    
    public RingBufferQueue(final int n) {
        // The array length r comes from ErrorHandler2.roundToPowerOfTwo, and mask is r - 1.
        final int r = ErrorHandler2.roundToPowerOfTwo(n);
        this.mask = r - 1;
        this.buffer = new AtomicReferenceArray<E>(r);
    }
    
    @Override
    public void clear() {
        // Polls until poll returns null and isEmpty also reports true.
        while (this.poll() != null || !this.isEmpty()) {}
    }
    
    @Override
    public Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }
}
