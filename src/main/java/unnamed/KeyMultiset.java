/*
 * Shows the keys of a Multimap as a multiset, where a key's count is the size of that key's value
 * collection. All state lives in the backing multimap: reads and removals go through its asMap
 * view, so changes made here show up in the multimap and changes there show up here. The inner
 * EntrySet tests and removes entries by comparing an entry's count with the collection size.
 * Entries are built lazily from the asMap entry iterator.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Multisets;
import com.google.j2objc.annotations.Weak;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class KeyMultiset<K, V> extends AbstractMultiset<K> {
    @Weak
    public final Multimap<K, V> multimap;

    public class EntrySet extends Multisets.EntrySet<K> {
        public EntrySet() {
        }

        /**
         * An entry matches only when its key maps to a collection of exactly that size. For a key
         * with three values, (key, 3) is contained but (key, 2) is not.
         */
        @Override
        public boolean contains(@Nullable Object obj) {
            if (!(obj instanceof Multiset.Entry)) {
                return false;
            }
            Multiset.Entry entry = (Multiset.Entry) obj;
            Collection<V> collection = (Collection) KeyMultiset.this.multimap.asMap().get(entry.getElement());
            return collection != null && collection.size() == entry.getCount();
        }

        @Override
        public Multiset<K> multiset() {
            return KeyMultiset.this;
        }

        @Override
        public boolean isEmpty() {
            return KeyMultiset.this.multimap.isEmpty();
        }

        @Override
        public Iterator<Multiset.Entry<K>> iterator() {
            return KeyMultiset.this.entryIterator();
        }

        /**
         * Removal is all or nothing. It clears the key's whole collection only when the counts
         * match; a mismatched count leaves the multimap untouched and returns false.
         */
        @Override
        public boolean remove(@Nullable Object obj) {
            if (!(obj instanceof Multiset.Entry)) {
                return false;
            }
            Multiset.Entry entry = (Multiset.Entry) obj;
            Collection<V> collection = (Collection) KeyMultiset.this.multimap.asMap().get(entry.getElement());
            if (collection == null || collection.size() != entry.getCount()) {
                return false;
            }
            collection.clear();
            return true;
        }

        /**
         * Counts distinct keys, not total values.
         */
        @Override
        public int size() {
            return KeyMultiset.this.multimap.asMap().size();
        }
    }

    public KeyMultiset(Multimap<K, V> multimap) {
        this.multimap = multimap;
    }

    /**
     * Empties the whole multimap, values included, not just this view.
     */
    @Override
    public void clear() {
        this.multimap.clear();
    }

    @Override
    public boolean contains(@Nullable Object obj) {
        return this.multimap.containsKey(obj);
    }

    @Override
    public int count(@Nullable Object obj) {
        // A null collection gives 0; otherwise the count is the number of values stored under the
        // key.
        Collection collection = (Collection) Maps.g(this.multimap.asMap(), obj);
        if (collection == null) {
            return 0;
        }
        return collection.size();
    }

    @Override
    public Set<Multiset.Entry<K>> createEntrySet() {
        return new EntrySet();
    }

    @Override
    public int distinctElements() {
        return this.multimap.asMap().size();
    }

    /**
     * The distinct elements are the multimap's own keySet.
     */
    @Override
    public Set<K> elementSet() {
        return this.multimap.keySet();
    }

    @Override
    public Iterator<Multiset.Entry<K>> entryIterator() {
        // Each asMap entry is wrapped as a KeyCountEntry only when the iterator reaches it.
        return new TransformedIterator(this.multimap.asMap().entrySet().iterator()) {
            @Override
            public Object transform(Object obj) {
                Map.Entry entry = (Map.Entry) obj;
                return new KeyCountEntry(this, entry);
            }
        };
    }

    @Override
    public Iterator<K> iterator() {
        // Walks the multimap's entries, one per key-value pair, so the element iteration follows
        // entries() rather than keySet.
        return Maps.d(this.multimap.entries().iterator());
    }

    /**
     * Removes up to i occurrences of a key and returns the count the key had before the call.
     */
    @Override
    public int remove(@Nullable Object obj, int i) {
        // A negative i is rejected by checkNonNegative; i of zero removes nothing and just reports
        // the current count.
        ConversationUtils.checkNonNegative(i, "occurrences");
        if (i == 0) {
            return count(obj);
        }
        Collection collection = (Collection) Maps.g(this.multimap.asMap(), obj);
        if (collection == null) {
            return 0;
        }
        int size = collection.size();
        // Asking for at least as many as exist clears the collection. Otherwise the first i values
        // in iteration order are removed one at a time. Example: with 5 values and i = 2, two are
        // removed, 3 remain, and 5 is returned.
        if (i >= size) {
            collection.clear();
        } else {
            Iterator it = collection.iterator();
            for (int i2 = 0; i2 < i; i2++) {
                it.next();
                it.remove();
            }
        }
        return size;
    }
}
