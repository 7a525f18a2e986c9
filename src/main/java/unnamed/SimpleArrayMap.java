package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * Entries live in two parallel arrays. hashes is kept sorted ascending, and entry i keeps its key
 * at array[2i] and its value at array[2i+1]. Key lookups binary-search hashes, so any code that
 * writes these public fields must keep that order.
 */
@SuppressWarnings("unused")
public class SimpleArrayMap<K, V> {

    private static final int BASE_SIZE = 4;
    private static final int CACHE_SIZE = 10;

    /**
     * The caches of small array objects and big array objects, respectively.
     */
    public static Object[] smallArrayCache;
    /**
     * Each cache is a singly linked list of freed key-value arrays. Slot 0 of a cached array
     * points to the next cached array and slot 1 holds its hash array. Both lists and their
     * counters are only changed while holding the SimpleArrayMap class lock.
     */
    public static Object[] largeArrayCache;

    /**
     * Current number of small arrays in the cache, max 10.
     */
    public static int smallArrayCacheSize;

    /**
     * Current number of large arrays in the cache, max 10.
     */
    public static int largeArrayCacheSize;

    /**
     * Backing array for the hash codes.
     */
    public int[]    hashes;

    /**
     * The backing array for the key-value pairs.
     */
    public Object[] array;

    /**
     * The number of mappings in this array.
     */
    public int    size;

    /**
     * Create a new empty SimpleArrayMap. The default capacity of an array map is 0, and
     * will grow once items are added to it.
     */
    public SimpleArrayMap() {
        this.hashes = EmptyArrays.EMPTY_INTS;
        this.array = EmptyArrays.EMPTY_OBJECTS;
        this.size = 0;
    }

    /**
     * Create a new SimpleArrayMap with a given initial capacity.
     */

    @SuppressWarnings({"rawtypes", "unchecked"})
    public SimpleArrayMap(int capacity) {
        // Capacity 0 allocates nothing. Any other capacity goes through allocArrays, so 4 and 8
        // can be served from the caches, and a negative capacity fails on the array allocation.
        if (capacity == 0) {
            this.hashes = EmptyArrays.EMPTY_INTS;
            this.array = EmptyArrays.EMPTY_OBJECTS;
        } else {
            allocArrays(capacity);
        }
        this.size = 0;
    }

    public static void freeArrays(int[] hashes, Object[] array, int size) {
        final Class<SimpleArrayMap> clazz = SimpleArrayMap.class;
        // Only hash arrays of length 8 or 4 are cached, together with their 16- or 8-slot
        // key-value arrays. Other sizes, or any array arriving when its list already holds 10, are
        // left to the garbage collector.
        if (hashes.length == (BASE_SIZE * 2)) {
            synchronized (clazz) {
                if (largeArrayCacheSize < CACHE_SIZE) {
                    array[0] = largeArrayCache;
                    array[1] = hashes;
                    // Slots 0 and 1 now hold the list links, so only slots 2 through size*2-1 are
                    // cleared. Slots past size*2 are expected to be null already. When size is 0
                    // or 1 the loop does not run.
                    for (int i = (size<<1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    largeArrayCache = array;
                    largeArrayCacheSize++;
                }
            }
        } else if (hashes.length == BASE_SIZE) {
            synchronized (clazz) {
                if (smallArrayCacheSize < CACHE_SIZE) {
                    array[0] = smallArrayCache;
                    array[1] = hashes;
                    for (int i = (size<<1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    smallArrayCache = array;
                    smallArrayCacheSize++;
                }
            }
        }
    }

    // Take the arrays from the cache when possible, else allocate new ones
    public final void allocArrays(final int size) {

        // The current arrays are replaced without copying, so callers must keep references to the
        // old arrays before calling this. Only sizes 4 and 8 are taken from the caches.
        final Class<SimpleArrayMap> clazz = SimpleArrayMap.class;

        if (size == (BASE_SIZE * 2)) {
            synchronized (clazz) {
                if (largeArrayCache != null) {
                    final Object[] array = largeArrayCache;
                    this.array = array;
                    largeArrayCache = (Object[])array[0];
                    this.hashes = (int[])array[1];
                    // The link slots are cleared so the reused array starts with nulls in every
                    // slot.
                    array[1] = null;
                    array[0] = null;
                    largeArrayCacheSize--;
                    return;
                }
            }
        } else if (size == BASE_SIZE) {
            synchronized (clazz) {
                if (smallArrayCache != null) {
                    final Object[] array = smallArrayCache;
                    this.array = array;
                    smallArrayCache = (Object[])array[0];
                    this.hashes = (int[])array[1];
                    array[1] = null;
                    array[0] = null;
                    smallArrayCacheSize--;
                    return;
                }
            }
        }

        // The key-value array is always twice the hash length, for example 6 hashes and 12 slots.
        this.hashes = new int[size];
        this.array = new Object[size<<1];
    }

    public void ensureCapacity(int minimumCapacity) {
        final int osize = this.size;
        final int[] ohashes = this.hashes;
        // This only ever grows the arrays. A smaller minimumCapacity leaves them as they are.
        if (ohashes.length < minimumCapacity) {
            final Object[] oarray = this.array;
            allocArrays(minimumCapacity);
            if (this.size > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, osize);
                System.arraycopy(oarray, 0, this.array, 0, osize<<1);
            }
            // The old arrays are freed only after copying, because freeArrays overwrites slots 0
            // and 1 and nulls the rest.
            freeArrays(ohashes, oarray, osize);
        }
        // A size change during the call means another thread changed the map, and that is reported
        // instead of keeping mixed state.
        if (this.size != osize) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Make the array map empty. All storage is released.
     */
    public void clear() {
        if (this.size > 0) {
            final int[] ohashes = hashes;
            final Object[] oarray = array;
            final int osize = size;
            // The fields are switched to the empty arrays before freeing, so the map never points
            // at an array that is already on a cache list.
            this.hashes = EmptyArrays.EMPTY_INTS;
            this.array = EmptyArrays.EMPTY_OBJECTS;
            this.size = 0;
            freeArrays(ohashes, oarray, osize);
        }
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Check whether a key exists in the array.
     *
     * @param key The key to search for.
     * @return Returns true if the key exists, else false.
     */
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    /**
     * Check whether a value exists in the array. This requires a linear search
     * through the entire array.
     *
     * @param value The value to search for.
     * @return Returns true if the value exists, else false.
     */
    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * Returns the index of a key in the set.
     *
     * @param key The key to search for.
     * @return Returns the index of the key if it exists, else a negative integer.
     */
    public int indexOf(Object key, int hash) {
        // key must be non-null, because equals is called on it. The result is the entry index, or
        // a negative value whose complement (~) is where put inserts.
        final int N = size;

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1;
        }

        int index;
        try {
            index = EmptyArrays.binarySearch(hashes, N, hash);
        } catch (ArrayIndexOutOfBoundsException e) {
            // An out-of-range read here means hashes shrank below N in another thread.
            throw new ConcurrentModificationException();
        }

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index;
        }

        // If the key at the returned index matches, that's what we want.
        if (key.equals(array[index<<1])) {
            return index;
        }

        // Search for a matching key after the index.
        int end;
        // Keys with equal hashes sit next to each other because hashes is sorted, so only that run
        // is scanned. For example, with hashes [3,7,7,9] and an absent key of hash 7, end stops at
        // 3 and ~3 is returned.
        for (end = index + 1; end < N && hashes[end] == hash; end++) {
            if (key.equals(array[end << 1])) {
                return end;
            }
        }

        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (key.equals(array[i << 1])) {
                return i;
            }
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return ~end;
    }

    /**
     * Returns the index of a key in the set.
     *
     * @param key The key to search for.
     * @return Returns the index of the key if it exists, else a negative integer.
     */
    public int indexOfKey(Object key) {
        // A null key is stored under hash 0 and found by identity, since equals cannot be called
        // on it.
        return key == null
            ? indexOfNull()
            : indexOf(key, key.hashCode());
    }

    /**
     * Compare the contents of an object with this SimpleMap
     *
     * @param object object, expected to be an instance of {@code SimpleArrayMap} or {@code Map}
     * @return true if the maps' mappings are equivalent
     */
    @Override
    public boolean equals(Object object) {
        // Maps compare by lookup, not by entry order. Equal sizes plus every own entry found in
        // the other map is enough, because keys here are unique.
        if (this == object) {
            return true;
        }
        if (object instanceof SimpleArrayMap) {
            SimpleArrayMap<?, ?> map = (SimpleArrayMap<?, ?>)object;
            if (size() != map.size()) {
                return false;
            }

            try {
                for (int i = 0; i < size; i++) {
                    K key = keyAt(i);
                    V mine = valueAt(i);
                    Object theirs = map.get(key);
                    // A null value needs containsKey to tell a key mapped to null apart from a
                    // missing key.
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
            } catch (NullPointerException | ClassCastException ignored) { // not expected
                // Maps that reject a key type or null in get or containsKey throw, and that counts
                // as not equal.
                return false;
            }

            return true;
        }
        if (object instanceof Map) {
            Map<?, ?> map = (Map)object;
            if (size() != map.size()) {
                return false;
            }
            try {
                for (int i = 0; i < size; i++) {
                    K key = keyAt(i);
                    V mine = valueAt(i);
                    Object theirs = map.get(key);
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
            } catch (NullPointerException | ClassCastException ignored) { // not expected
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the index of a null key in the set.
     *
     * @return Returns the index of the key if it exists, else a negative integer.
     */
    public int indexOfNull() {
        final int N = size;

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1;
        }

        int index;
        try {
            index = EmptyArrays.binarySearch(hashes, N, 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index;
        }

        // If the key at the returned index matches, that's what we want.
        if (null == array[index<<1]) {
            return index;
        }

        // Search for a matching key after the index.
        int end;
        for (end = index + 1; end < N && hashes[end] == 0; end++) {
            if (null == array[end << 1]) {
                return end;
            }
        }

        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
            if (null == array[i << 1]) {
                return i;
            }
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return ~end;
    }

    /**
     * Returns an index for which {@link #valueAt} would return the specified value, or a negative number if no values match.
     * <p>
     * Note that this is a linear scan through the array's values.
     *
     * @param value The value to search for.
     * @return the index for which {@link #valueAt} would return the requested value, or a negative number if no values match
     */
    public int indexOfValue(Object value) {
        // This is a linear scan over the odd value slots, returning the first match. For example,
        // slot 5 gives entry 2.
        final int N = size * 2;
        final Object[] array = this.array;
        if (value == null) {
            for (int i = 1; i < N; i+=2) {
                if (array[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i = 1; i < N; i+=2) {
                if (value.equals(array[i])) {
                    return i >> 1;
                }
            }
        }
        return -1;
    }

    /**
     * Returns true if the map contained no elements.
     */
    public boolean isEmpty() {
        return this.size <= 0;
    }

    /**
     * Retrieve a value from the array.
     *
     * @param key The key of the value to retrieve.
     * @return Returns the value associated with the given key, or null if there is no such key.
     */
    public V get(Object key) {
        return getOrDefault(key, null);
    }

    /**
     * Return the value corresponding to the specified key, or defaultValue if no value is associated with the key.
     *
     * @return the value corresponding to the specified key, or defaultValue if no value is associated with the key
     */

    @SuppressWarnings("unchecked")
    public V getOrDefault(Object key, V defaultValue) {
        // defaultValue is returned only for a missing key. A key mapped to null returns null.
        final int index = indexOfKey(key);
        return index >= 0 ? (V) array[(index << 1) + 1] : defaultValue;
    }

    /**
     * Returns a hash code built from the stored key hashes and the values.
     */
    @Override
    public int hashCode() {
        final int[] hashes = this.hashes;
        final Object[] array = this.array;
        int result = 0;
        for (int i = 0, v = 1, s = size; i < s; i++, v+=2) {
            Object value = array[v];
            // Each term is the key hash XOR the value hash, summed, which is the java.util.Map
            // hash formula. Equal mappings therefore hash alike across both kinds of map.
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    /**
     * Return the key at the given index in the array.
     *
     * @param index index of the key to return, in the range {@code 0...size()-1}
     * @return the key that is stored at the specified {@code index} of the map
     */
    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K)array[index<<1];
    }

    /**
     * Puts all the mappings from the specified map into this map.
     *
     * @param map map whose mappings should be copied into this map
     */
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        final int N = map.size;
        ensureCapacity(this.size + N);
        // An empty map can take the source's arrays by plain copy because they are already sorted
        // by hash. Otherwise each entry goes through put to merge into sorted order.
        if (this.size == 0) {
            if (N > 0) {
                System.arraycopy(map.hashes, 0, hashes, 0, N);
                System.arraycopy(map.array, 0, array, 0, N << 1);
                this.size = N;
            }
        } else {
            for (int i = 0; i < N; i++) {
                put(map.keyAt(i), map.valueAt(i));
            }
        }
    }

    /**
     * Remove the key/value mapping at the given index.
     *
     * @return the value that was stored at this index.
     */
    @SuppressWarnings("unchecked")
    public V removeAt(int index) {
        // index is not checked against size.
        final Object[] array = this.array;
        final Object old = array[(index<<1) + 1];

        final int osize = this.size;
        final int nsize;

        // Removing the last entry hands the arrays to the cache and goes back to the shared empty
        // arrays.
        if (osize <= 1) {
            // Now empty.
            freeArrays(hashes, array, osize);
            this.hashes = EmptyArrays.EMPTY_INTS;
            this.array = EmptyArrays.EMPTY_OBJECTS;
            nsize = 0;
        } else {
            // A victim!
            nsize = osize - 1;
            final int[] hashes = this.hashes;
            final int osizeCapacity = hashes.length;

            // The arrays shrink only when the capacity is above 8 and fewer than a third of it is
            // used. For example, capacity 36 with 11 entries moves to 16 (11 + 5), and capacity 24
            // with 7 entries moves to 8.
            if (osizeCapacity > (BASE_SIZE * 2) && osize < osizeCapacity / 3) {

                // Shrunk enough to reduce size of arrays. We don't allow it to shrink smaller than (BASE_SIZE*2).
                final int n = osize > (BASE_SIZE * 2) ? osize + (osize>>1) : BASE_SIZE * 2;
                allocArrays(n);
                // allocArrays may wait on the class lock, so the size is checked again before
                // copying.
                if (osize != this.size) {
                    throw new ConcurrentModificationException();
                }
                if (index > 0) {
                    System.arraycopy(hashes, 0, this.hashes, 0, index);
                    System.arraycopy(array, 0, this.array, 0, index << 1);
                }
                if (index < nsize) {
                    System.arraycopy(hashes, index + 1, this.hashes, index, nsize - index);
                    System.arraycopy(array, (index + 1) << 1, this.array, index << 1, (nsize - index) << 1);
                }
            } else {
                // The tail is shifted left in place. The vacated last pair is then nulled so the
                // removed key and value are not kept reachable.
                if (index < nsize) {
                    System.arraycopy(hashes, index + 1, hashes, index, nsize - index);
                    System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, (nsize - index) << 1);
                }
                this.array[nsize << 1] = null;
                this.array[(nsize << 1) + 1] = null;
            }
        }
        if (osize != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = nsize;
        return (V)old;
    }

    /**
     * Replaces the value for the key only if the key is currently mapped to the given old value.
     */

    public boolean replace(K key, V oldValue, V newValue) {
        int index = indexOfKey(key);
        if (index >= 0) {
            V mapValue = valueAt(index);
            // A null oldValue matches only a stored null. Any other value matches by identity or
            // by equals.
            if (mapValue == oldValue || (oldValue != null && oldValue.equals(mapValue))) {
                setValueAt(index, newValue);
                return true;
            }
        }
        return false;
    }

    /**
     * Set the value at a given index in the array.
     *
     * @param index The desired index, must be between 0 and {@link #size()}-1.
     * @param value The new value to store at this index.
     * @return Returns the previous value at the given index.
     */
    @SuppressWarnings("unchecked")
    public V setValueAt(int index, V value) {
        // Converts the entry index to its value slot, for example entry 3 to slot 7.
        index = (index<<1) + 1;
        final Object[] array = this.array;
        final Object old = array[index];
        array[index] = value;
        return (V)old;
    }

    /**
     * Return the value at the given index in the array.
     *
     * @param index The desired index, must be between 0 and {@link #size()}-1.
     * @return Returns the value stored at the given index.
     */
    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V)array[(index<<1) + 1];
    }

    /**
     * Add a new value to the array map.
     *
     * @param key The key under which to store the value.
     *            If the key already exists,
     *            the previous value will be replaced.
     * @param value The value to store for the given key.
     * @return Returns the old value that was stored for the given key,
     * or null if there was no such key.
     */
    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        final int osize = this.size;

        int hash;
        int index;
        if (key == null) {
            index = indexOfNull();
            hash = 0;
        } else {
            hash = key.hashCode();
            index = indexOf(key, hash);
        }
        // An existing key only has its value replaced, so the order and size stay the same.
        if (index >= 0) {
            index = (index<<1) + 1;
            final Object[] array = this.array;
            final Object old = array[index];
            array[index] = value;
            return (V)old;
        }

        index = ~index;
        final int[] hashes = this.hashes;
        final int osizeCapacity = hashes.length;
        if (osize >= osizeCapacity) {
            // Growth goes from empty to 4, then to 8, then by half again. For example, 8 grows to
            // 12 and 12 grows to 18.
            final int n = (osize >= (BASE_SIZE * 2)) ? (osize + (osize>>1)) : (osize >= BASE_SIZE ? (BASE_SIZE * 2) : BASE_SIZE);
            final Object[] oarray = this.array;
            allocArrays(n);
            if (osize != this.size) {
                throw new ConcurrentModificationException();
            }
            if (this.hashes.length > 0) {
                System.arraycopy(hashes, 0, this.hashes, 0, hashes.length);
                System.arraycopy(oarray, 0, this.array, 0, oarray.length);
            }
            // The old arrays are released only after their contents are copied, since freeArrays
            // overwrites them.
            freeArrays(hashes, oarray, osize);
        }

        // The entries from index onward move up one place to open the insertion slot.
        if (index < osize) {
            System.arraycopy(this.hashes, index, this.hashes, index+1, osize-index);
            System.arraycopy(this.array, index<<1, this.array, (index+1) << 1, (this.size-index) << 1);
        }

        // The write goes ahead only if no other thread changed the size and index is within the
        // current arrays.
        if (osize == this.size && index < this.hashes.length) {
            this.hashes[index] = hash;
            this.array[index<<1] = key;
            this.array[(index<<1) + 1] = value;
            this.size++;

            return null;
        }

        throw new ConcurrentModificationException();
    }

    /**
     * If the specified key is not already associated with a value (or is mapped to {@code null}) associates it with
     * the given value and returns {@code null}, else returns the current value.
     *
     * @return the previous value associated with the specified key, or {@code null} if there was no mapping for the key.
     */

    public V putIfAbsent(K key, V value) {
        // A key mapped to null counts as absent and is overwritten. In that case put returns the
        // previous null.
        V mapValue = getOrDefault(key, null);
        return mapValue == null ? put(key, value) : mapValue;
    }

    /**
     * Remove an existing key from the array map.
     *
     * @param key The key of the mapping to remove.
     * @return Returns the value that was stored under the key, or null if there was no such key.
     */
    public V remove(Object key) {

        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /**
     * Checks if the specified key is mapped to the specified value and removes the mapping.
     *
     * @return true if value was removed
     */

    public boolean remove(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            V mapValue = valueAt(index);
            if (mapValue == value || (value != null && value.equals(mapValue))) {
                removeAt(index);
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the entry for the specified key only if it is currently mapped to some value.
     *
     * @return the previous value associated with the specified key,
     *         or {@code null} if there was no mapping for the key.
     */

    public V replace(K key, V value) {
        // Only existing keys are changed. A null return means either no key or a previous null
        // value.
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        return null;
    }

    /**
     * Return the number of items in this array map.
     */
    public int size() {
        return this.size;
    }

    /**
     * Return a string representation of this array map.
     *
     * @return the string representation of this array map
     */

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }

        // 28 characters per entry is only an initial buffer size.
        StringBuilder builder = new StringBuilder(this.size * 28);
        builder.append('{');

        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                builder.append(", ");
            }

            K key = keyAt(i);
            // The map itself as a key or value prints as a marker, which avoids calling its own
            // toString again without end.
            if (key != SimpleArrayMap.this) {
                builder.append(key);
            } else {
                builder.append("(this Map)");
            }

            builder.append('=');

            V value = valueAt(i);
            if (value != SimpleArrayMap.this) {
                builder.append(value);
            } else {
                builder.append("(this Map)");
            }
        }

        builder.append('}');
        return builder.toString();
    }

}
