/*
 * Keeps up to capacity entries in a list sorted by key, with binary-search lookup and access by
 * index, and puts any further entries in a TreeMap overflow. Every mutator calls checkMutable
 * first, so after freeze the map is read-only. put finds the slot with findIndex. A key past the
 * last slot goes to overflow, and a full list pushes its largest entry into overflow. removeAt
 * refills the list from the smallest overflow entry. So overflow has entries only while the list
 * is full, and all its keys sort after the listed ones.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class BoundedSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public static final int NONE = 0;
    public final int capacity;
    /**
     * Sorted by key. It starts as the shared empty list and is replaced by an ArrayList sized to
     * capacity on the first insert.
     */
    public List<ComparableEntry> sortedEntries;
    /**
     * Holds the keys that do not fit in the sorted list. It starts as the shared empty map,
     * becomes a TreeMap through getOverflow, and freeze wraps it as unmodifiable.
     */
    public Map<K, V> overflow;
    /**
     * Descending view of the overflow TreeMap; getOverflow sets it up together with the TreeMap.
     */
    public Map<K, V> overflowDescending;
    public boolean frozen;

    /**
     * Allocates no storage; the list and the TreeMap are created on the first insert that needs
     * them.
     */
    public BoundedSortedMap(int capacity) {
        this.capacity = capacity;
        sortedEntries = Collections.emptyList();
        overflow = Collections.emptyMap();
        overflowDescending = Collections.emptyMap();
    }

    /**
     * Can be called more than once. An empty overflow is replaced by the shared empty map rather
     * than wrapped. sortedEntries is left as it is, and the checkMutable call in each mutator
     * keeps it from changing.
     */
    public void freeze() {
        if (!frozen) {
            overflow = overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflow);
            overflowDescending = overflowDescending.isEmpty() ? Collections.emptyMap() :
                    Collections.unmodifiableMap(overflowDescending);
            frozen = true;
        }
    }

    @Override
    public final int size() {
        return this.sortedSize() + this.overflow.size();
    }

    public final int sortedSize() {
        return this.sortedEntries.size();
    }

    /**
     * Reaches only the sorted part, so index must lie in 0..sortedSize()-1.
     */
    public final Entry<K, V> entryAt(int index) {
        return this.sortedEntries.get(index);
    }

    @Override
    public final V put(K key, V value) {
        this.checkMutable();
        // findIndex returns the match position, or -(insertion point + 1) when the key is absent.
        int index = this.findIndex(key);
        if (index >= 0) {
            ComparableEntry existing = this.sortedEntries.get(index);
            // The entry's owning map must also be unfrozen before its value is replaced.
            existing.map.checkMutable();
            Object oldValue = existing.value;
            existing.value = value;
            return (V) oldValue;
        } else {
            this.checkMutable();
            // Allocates the ArrayList on the first insert. The instanceof test keeps a list that
            // was emptied later from being allocated again.
            if (this.sortedEntries.isEmpty() && !(this.sortedEntries instanceof ArrayList)) {
                this.sortedEntries = new ArrayList<>(this.capacity);
            }
            // Decodes the insertion point. For example, -3 from findIndex becomes slot 2.
            index = -(index + 1);
            // A slot at or past capacity means the list is full and the key is larger than every
            // listed key. For example, with capacity 3, keys [10,20,30] and key 40, findIndex
            // gives -4, which decodes to slot 3, so the entry goes to overflow.
            if (index >= this.capacity) {
                return this.getOverflow().put(key, value);
            } else {
                // a full sorted list moves its last entry into the overflow map
                if (this.sortedEntries.size() == this.capacity) {
                    // Evicting before the add keeps the list within capacity. The evicted key is
                    // the list's largest, so it still sorts below every overflow key.
                    int lastIndex = this.capacity - 1;
                    ComparableEntry evicted = this.sortedEntries.remove(lastIndex);
                    this.getOverflow().put((K) evicted.key, (V) evicted.value);
                }

                // Later entries shift right by one place. The method returns null because the key
                // was new.
                this.sortedEntries.add(index, new ComparableEntry(this, key, value));
                return null;
            }
        }
    }

    /**
     * After the removal, the first overflow entry in TreeMap order, which is the smallest, is
     * appended at the end of the list. This keeps the list full and sorted while overflow has
     * entries.
     */
    public final V removeAt(int index) {
        this.checkMutable();
        Object removed = this.sortedEntries.remove(index).value;
        if (!this.overflow.isEmpty()) {
            Iterator<Map.Entry<K, V>> entryIterator = this.getOverflow().entrySet().iterator();
            Map.Entry<K, V> entry = entryIterator.next();
            this.sortedEntries.add(new ComparableEntry(this, entry.getKey(), entry.getValue()));
            entryIterator.remove();
        }

        return (V) removed;
    }

    /**
     * Calls checkMutable, so it works only while the map is unfrozen; read paths use the overflow
     * field directly. On first use it swaps the shared empty map for a TreeMap and takes its
     * descending view.
     */
    public final SortedMap<K, V> getOverflow() {
        this.checkMutable();
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            this.overflow = new TreeMap<>();
            this.overflowDescending = ((TreeMap) this.overflow).descendingMap();
        }

        return (SortedMap) this.overflow;
    }

    /**
     * The last key is compared first, so appending a larger key costs one comparison. With keys
     * [10,20,30] and key 40, i is 2 and the method returns -(2+2) = -4.
     */
    public final int findIndex(K key) {
        int i = this.sortedEntries.size() - 1;
        int j = 0;
        if (i >= 0) {
            int lastComparison = key.compareTo((K) this.sortedEntries.get(i).key);
            if (lastComparison > 0) {
                return -(i + 2);
            }

            if (lastComparison == 0) {
                return i;
            }
        }

        // Tracing key 25 over [10,20,30]: middle 1 (key 20) moves j to 2, middle 2 (key 30) moves
        // i to 1, the loop ends, and the method returns -(2+1) = -3.
        while(j <= i) {
            int middle = (j + i) / 2;
            int comparison = key.compareTo((K) this.sortedEntries.get(middle).key);
            if (comparison < 0) {
                i = middle - 1;
            } else {
                // Here the comparison is neither negative nor positive, so the keys are equal.
                if (comparison <= 0) {
                    return middle;
                }

                j = middle + 1;
            }
        }

        return -(j + 1);
    }

    public final void checkMutable() {
        if (this.frozen) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final V get(Object o) {
        // The cast is checked against Comparable, so a non-Comparable argument throws
        // ClassCastException.
        Comparable<K> key = (Comparable<K>) o;
        int index = this.findIndex((K) key);
        // A key missing from the sorted list is looked up in overflow, which has entries only once
        // the list is full.
        return index >= 0 ? (V) this.sortedEntries.get(index).value : this.overflow.get(key);
    }

    @Override
    public final V remove(Object o) {
        this.checkMutable();
        Comparable<K> key = (Comparable<K>) o;
        int index = this.findIndex((K) key);
        // A hit in the sorted list goes through removeAt, so the list is refilled from overflow. A
        // miss with an empty overflow returns null without touching the map.
        return index >= 0 ? this.removeAt(index) : this.overflow.isEmpty() ? null : this.overflow.remove(key);
    }

    @Override
    public final boolean containsKey(Object o) {
        Comparable<K> key = (Comparable<K>) o;
        return this.findIndex((K) key) >= 0 || this.overflow.containsKey(key);
    }

    @Override
    public final void clear() {
        // Both structures are cleared in place, so the ArrayList and the TreeMap are kept for
        // later inserts.
        this.checkMutable();
        if (!this.sortedEntries.isEmpty()) {
            this.sortedEntries.clear();
        }

        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    /**
     * Created on the first entrySet call and reused afterwards; it is volatile so that other
     * threads see the published view.
     */
    public volatile SortedMapEntrySet entrySetView;

    @Override
    public final Set<Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new SortedMapEntrySet(this);
        }

        return (Set<Entry<K, V>>) (Set) this.entrySetView;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BoundedSortedMap)) {
            return super.equals(o);
        } else {
            BoundedSortedMap boundedSortedMap = (BoundedSortedMap)o;
            int size = this.size();
            if (size != boundedSortedMap.size()) {
                return false;
            } else {
                int sortedEntriesSize = this.sortedSize();
                if (sortedEntriesSize == boundedSortedMap.sortedSize()) {
                    for(int i = 0; i < sortedEntriesSize; ++i) {
                        if (!this.entryAt(i).equals(boundedSortedMap.entryAt(i))) {
                            return false;
                        }
                    }

                    // Sizes that differ here mean overflow has entries.
                    if (sortedEntriesSize != size) {
                        return this.overflow.equals(boundedSortedMap.overflow);
                    } else {
                        return true;
                    }
                } else {
                    return this.entrySet().equals(boundedSortedMap.entrySet());
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Sums the hashes of the sorted entries and adds the overflow's Map hash, which the Map
        // contract defines as the sum of its entry hashes.
        int hash = 0;
        int count = this.sortedSize();

        for(int i = 0; i < count; ++i) {
            hash += this.sortedEntries.get(i).hashCode();
        }

        if (this.overflow.size() > 0) {
            hash += this.overflow.hashCode();
        }

        return hash;
    }
}
