/*
 * Gives an index-addressed map its key set, values collection and entry set. Subclasses supply
 * only the primitives: size2, getEntryPart, indexOfKey, indexOfValue, putEntry, removeAt,
 * setValueAt, clearMap and getMap. The views hold no data of their own. Every call reads through
 * those primitives, so the views follow the map's current state, and removing through a view
 * changes the map. The iterators walk indices from 0 to size minus 1. When an entry is removed
 * they step back one index, which expects removeAt to shift later entries down by one.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Shared implementation of the key, value and entry collection views of a map.
 */
public abstract class MapCollections<K, V> {
    /**
     * Slots for the views. This class never assigns them, so they stay null unless a subclass
     * fills them.
     */
    public EntrySet mEntrySet;
    public KeySet mKeySet;
    public ValuesCollection mValues;

    /**
     * Return the number of mappings in the map.
     *
     * @return the current map size.
     */
    public abstract int size2();

    /**
     * Return the key or the value of an entry in the map.
     *
     * @param index The index of the entry.
     * @param part  0 for the key object, 1 for the value object.
     * @return It will be either the key or the value object of the entry.
     */
    public abstract Object getEntryPart(int index, int part);

    /**
     * Return the index of a key or value in the map.
     *
     * @return Returns the index of the found entry, or < 0
     * if it is not found.
     */
    public abstract int indexOfKey(Object key);
    /**
     * Works like indexOfKey but searches the value parts. ValuesCollection's contains, remove and
     * iteration rely on it returning a negative number when nothing matches.
     */
    public abstract int indexOfValue(Object key);

    /**
     * Add new mapping.
     *
     * @param key   The key identifier.
     * @param value The new value.
     */
    public abstract void putEntry(K key, V value);

    /**
     * Remove a key/value mapping.
     *
     * @param entryIdx The index of the entry to be removed.
     */
    public abstract void removeAt(int entryIdx);

    /**
     * Set the new value for an existing mapping.
     *
     * @param index The entry whose value is being modified.
     * @param value The new value to be set there.
     */
    public abstract V setValueAt(int index, V value);

    /**
     * Remove all existing mappings.
     */
    public abstract void clearMap();

    /**
     * Retrieve the underlying data map.
     */
    public abstract Map<K, V> getMap();

    /**
     * Iterates over one part of every entry: offset 0 gives keys and offset 1 gives values. mSize
     * is captured when the iterator is built and changes only through this iterator's own remove,
     * so size changes made any other way are not seen.
     */
    public final class ArrayIterator<T> implements Iterator<T> {
        public final int mOffset;
        public int mSize;
        public int mIndex;
        /**
         * True only between a next call and the following remove, so calling remove twice in a
         * row, or before next, throws.
         */
        public boolean mCanRemove = false;

        public ArrayIterator(int offset) {
            mOffset = offset;
            mSize = size2();
        }

        public boolean hasNext() {
            return mIndex < mSize;
        }

        @Override public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object res = getEntryPart(mIndex, mOffset);
            mIndex++;
            mCanRemove = true;
            return (T)res;
        }

        @Override public void remove() {
            if (!mCanRemove) {
                throw new IllegalStateException();
            }
            // Suppose next returned index 2, leaving mIndex at 3. Remove steps back to 2 and
            // deletes entry 2, so the entry that was at 3 moves to 2 and is the one the next call
            // returns.
            mIndex--;
            mSize--;
            mCanRemove = false;
            removeAt(mIndex);
        }
    }

    /**
     * Entry view. Reads, clear and addAll work. add, remove, removeAll, retainAll and both toArray
     * forms throw UnsupportedOperationException.
     */
    public final class EntrySet implements Set<Map.Entry<K,V>> {
        @Override
        public boolean add(Map.Entry<K, V> object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            // Returns true only if the map grew. Entries that just replace the values of existing
            // keys still change the map, yet the call returns false.
            int oldSize = size2();
            for (Map.Entry<K, V> entry : collection) {
                putEntry(entry.getKey(), entry.getValue());
            }
            return oldSize != size2();
        }

        @Override
        public void clear() {
            clearMap();
        }

        @Override
        public boolean contains(Object object) {
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            // An entry matches only when its key is present and the stored value equals its value
            // by EmptyArrays.equal.
            int index = indexOfKey(entry.getKey());
            if (index < 0) {
                return false;
            }
            Object foundVal = getEntryPart(index, 1);
            return EmptyArrays.equal(foundVal, entry.getValue());
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            for (Object object : collection) {
                if (!contains(object)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            // Each call makes a fresh EntryIterator, and that iterator doubles as the Map.Entry
            // for its current position.
            return new EntryIterator();
        }

        @Override
        public boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return size2();
        }

        @Override
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean equals(Object object) {
            return equalsSet(this, object);
        }

        @Override
        public int hashCode() {
            // Adds up key hash XOR value hash over all entries, with null counting as 0. For
            // example, entries hashing (3,5) and (1,1) give 6 + 0 = 6. The order of entries does
            // not affect the result.
            int result = 0;
            for (int i = size2() - 1; i >= 0; i--) {
                Object key = getEntryPart(i, 0);
                Object value = getEntryPart(i, 1);
                result += (key == null ? 0 : key.hashCode()) ^
                        (value == null ? 0 : value.hashCode());
            }
            return result;
        }
    }

    /**
     * Key view. add and addAll throw. Everything else reads or removes through the primitives, or
     * through getMap.
     */
    public final class KeySet implements Set<K> {
        @Override
        public boolean add(K object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            clearMap();
        }

        @Override
        public boolean contains(Object object) {
            return indexOfKey(object) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            // Checks each element with getMap().containsKey rather than indexOfKey, so it depends
            // on the map returned by getMap.
            Map<K, V> map = getMap();
            for (Object object : collection) {
                if (!map.containsKey(object)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public Iterator<K> iterator() {
            return new ArrayIterator<>(0);
        }

        @Override
        public boolean remove(Object object) {
            int index = indexOfKey(object);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            // Removes through getMap() and returns true only if that map's size changed.
            Map<K,V> map = getMap();
            int oldSize = map.size();
            for (Object object : collection) {
                map.remove(object);
            }
            return oldSize != map.size();
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            // Delegates to retainMapKeys, which iterates getMap().keySet() and removes each key
            // not found in the collection.
            return retainMapKeys(getMap(), collection);
        }

        @Override
        public int size() {
            return size2();
        }

        @Override
        public Object[] toArray() {
            return toObjectArray(0);
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return toTypedArray(array, 0);
        }

        @Override
        public boolean equals(Object object) {
            return equalsSet(this, object);
        }

        @Override
        public int hashCode() {
            int result = 0;
            for (int i = size2() - 1; i >= 0; i--) {
                Object obj = getEntryPart(i, 0);
                result += obj == null ? 0 : obj.hashCode();
            }
            return result;
        }
    }

    /**
     * Values view. Duplicate values count separately. add and addAll throw.
     */
    public final class ValuesCollection implements Collection<V> {
        @Override
        public boolean add(V object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            clearMap();
        }

        @Override
        public boolean contains(Object object) {
            return indexOfValue(object) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            for (Object object : collection) {
                if(!contains(object)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public Iterator<V> iterator() {
            return new ArrayIterator<>(1);
        }

        @Override
        public boolean remove(Object object) {
            // Removes just one entry, the one at the index indexOfValue returns, even when several
            // entries hold an equal value.
            int index = indexOfValue(object);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            boolean modified = false;
            int size = size2();
            // After a removal, i and size both drop by one, so the entry that shifted into slot i
            // is checked next. With values [a,b,b,c] and the collection {b}: the b at index 1 is
            // removed, i stays at 1 and finds the second b, which is also removed, then c is kept,
            // leaving [a,c].
            for (int i = 0; i < size; i++) {
                if (collection.contains(getEntryPart(i, 1))) {
                    removeAt(i);
                    i--;
                    size--;
                    modified = true;
                }
            }
            return modified;
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            boolean modified = false;
            int size = size2();
            // Mirrors removeAll: every entry whose value is not in the collection is removed,
            // using the same step-back on i and size.
            for (int i = 0; i < size; i++) {
                if (!collection.contains(getEntryPart(i, 1))) {
                    removeAt(i);
                    i--;
                    size--;
                    modified = true;
                }
            }
            return modified;
        }

        @Override
        public int size() {
            return size2();
        }

        @Override
        public Object[] toArray() {
            return toObjectArray(1);
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return toTypedArray(array, 1);
        }
    }

    /**
     * Acts as both the iterator and the Map.Entry it returns. next hands back this same object, so
     * an entry obtained earlier shows whichever position the iterator holds now. The entry methods
     * therefore throw unless next has just been called.
     */
    public final class EntryIterator implements Iterator, Map.Entry<K, V> {
        public int idx;
        public boolean valid = false;
        public int end;
        {
            // Begins one before the first index and ends at the last one. With size 3, idx goes
            // from -1 through 0, 1 and 2, and hasNext turns false when idx reaches 2.
            end = size2() - 1;
            idx = -1;
        }

        @Override
        public boolean hasNext() {
            return idx < end;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            ++idx; valid = true;
            return this;
        }

        @Override
        public void remove() {
            if (!valid) {
                throw new IllegalStateException();
            }
            // After removeAt, idx and end both go down by one, so the next call to next lands on
            // the entry that shifted into the removed slot. Clearing valid makes the getters throw
            // until next is called again.
            removeAt(idx);
            idx--;
            end--;
            valid = false;
        }

        @Override
        public K getKey() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            return (K)getEntryPart(idx, 0);
        }

        @Override
        public V getValue() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            return (V)getEntryPart(idx, 1);
        }

        @Override
        public V setValue(V object) {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            // Writes through to the map at the current index and returns whatever setValueAt
            // returns.
            return setValueAt(idx, object);
        }

        @Override
        public final boolean equals(Object object) {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            // Compares both parts with EmptyArrays.equal, which matches the per-entry terms that
            // EntrySet.hashCode sums.
            return EmptyArrays.equal(entry.getKey(), getEntryPart(idx, 0))
                    && EmptyArrays.equal(entry.getValue(), getEntryPart(idx, 1));
        }

        @Override
        public final int hashCode() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            Object key = getEntryPart(idx, 0);
            Object value = getEntryPart(idx, 1);
            return (key == null ? 0 : key.hashCode())
                    ^ (value == null ? 0 : value.hashCode());
        }

        /**
         * Goes through getKey, so it also throws when no entry is current.
         */
        @Override
        public final String toString() {
            return getKey() + "=" + getValue();
        }
    }

    /**
     * Removes from the map every key the collection does not contain, using the key set's
     * iterator. Returns true if the size changed.
     */
    public static <K,V> boolean retainMapKeys(Map<K,V> map, Collection<?> collection) {
        int oldSize = map.size();
        Iterator<K> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            K key = iterator.next();
            if (!collection.contains(key)) {
                iterator.remove();
            }
        }
        return oldSize != map.size();
    }

    /**
     * Two sets are equal when they have the same size and the set contains everything in the
     * other. A NullPointerException or ClassCastException thrown by containsAll means not equal.
     */
    public static <T> boolean equalsSet(Set<T> set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> set2 = (Set<?>) object;
            try {
                return set.size() == set2.size() && set.containsAll(set2);
            }
            catch (NullPointerException | ClassCastException exception) {
                return false;
            }
        }
        return  false;
    }

    /**
     * Copies one part of every entry, keys for 0 and values for 1, into a new array exactly
     * size2() long.
     */
    public Object[] toObjectArray(int partIndex) {
        int size = size2();
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = getEntryPart(i, partIndex);
        }
        return result;
    }

    /**
     * Follows the Collection.toArray(T[]) convention. A too-short array is replaced by a new one
     * of the same component type. If the array is longer, the slot after the last element is set
     * to null: with length 5 and 3 entries, slots 0 to 2 are filled, slot 3 becomes null and slot
     * 4 is left as it was.
     */
    public <T> T[] toTypedArray(T[] array, int partIndex) {
        int size = size2();
        if (array.length < size) {
            @SuppressWarnings("unchecked")
            T[] newArray = (T[]) Array
                    .newInstance(array.getClass().getComponentType(), size);
            array = newArray;
        }
        for (int i = 0; i < size; i++) {
            //noinspection unchecked
            array[i] = (T)getEntryPart(i, partIndex);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
