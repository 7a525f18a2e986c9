/*
 * Read-only iterator over the key strings of a StringSource, taken from its keys collection at
 * construction. hasNext and next delegate to it, and remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class SourceIterator implements Iterator {

    public final StringSource source;

    public final Iterator<String> keyIterator;

    public SourceIterator(StringSource stringSource) {
        this.source = stringSource;
        this.keyIterator = stringSource.keys.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        return this.keyIterator.next();
    }
}
