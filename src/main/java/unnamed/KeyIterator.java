/*
 * Iterates over the keys of the given KeyedStore's map through an iterator taken once at
 * construction. Removal always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class KeyIterator implements Iterator<String> {

    public final Iterator<String> keyIterator;
    public final KeyedStore owner;

    public KeyIterator(KeyedStore store) {
        this.owner = store;
        this.keyIterator = store.map.keySet().iterator();
    }

    @Override
    public final String next() {
        return this.keyIterator.next();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
