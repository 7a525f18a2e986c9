/*
 * Keeps values within a total size budget and evicts the least recently used entries once it is
 * exceeded. The LinkedHashMap runs in access order, so each get or put moves its key to the end
 * and iteration starts at the oldest use. put adds the value's size, subtracts the size of any
 * replaced entry, then trims. Subclasses override sizeOf to weigh values and entryRemoved to react
 * to evictions and replacements. get, put and trimToSize synchronize on the instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeLimitedCache<T, Y> {
	
	public final Map<T, Entry<Y>> cache = new LinkedHashMap<>(100, 0.75f, true);
    public long currentSize;
    public long maxSize;
    
    public SizeLimitedCache(long maxSize) {
        this.maxSize = maxSize;
    }
    
    public synchronized Y get(T key) {
    	Entry<Y> entry = this.cache.get(key);
        return entry != null ? entry.value : null;
    }
    
    public synchronized Y put(T key, Y value) {
        Y previous = null;
    	int sizeOf = sizeOf(value);
        // An oversized value is refused and reported, and any existing entry for the key stays;
        // with the default size of 1 and maxSize 1, every put is refused.
        if (sizeOf >= this.maxSize) {
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            this.currentSize += sizeOf;
        }
        Map<T, Entry<Y>> map = this.cache;
        Entry<Y> newEntry = value == null ? null : new Entry<Y>(value, sizeOf);
        Entry<Y> put = map.put(key, newEntry);
        if (put != null) {
            this.currentSize -= put.size;
            if (!put.value.equals(value)) {
                entryRemoved(key, put.value);
            }
        }
        trimToSize(this.maxSize);
        if (put != null) {
            previous = put.value;
        }
        return previous;
    }
    
    public synchronized void trimToSize(long maxSize) {
        while (this.currentSize > maxSize) {
        	Iterator<Map.Entry<T, Entry<Y>>> it = this.cache.entrySet().iterator();
            Map.Entry<T, Entry<Y>> toEvict = it.next();
            Entry<Y> evicted = toEvict.getValue();
            this.currentSize -= evicted.size;
            T evictedKey = toEvict.getKey();
            it.remove();
            entryRemoved(evictedKey, evicted.value);
        }
    }
    
    public int sizeOf(Y entry) {
        return 1;
    }
    
    public void entryRemoved(T key, Y oldValue) {
    }
    
	public static final class Entry<Y> {
		public final Y value;
		public final int size;
		
		public Entry(Y value, int size) {
			this.value = value;
			this.size = size;
		}
	}
}
