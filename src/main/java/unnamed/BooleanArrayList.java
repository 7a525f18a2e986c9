/*
 * Keeps a growable list of primitive booleans in a backing array plus a count of used slots, so
 * element storage avoids boxing and values are boxed only when passed through the List methods.
 * Only the first size slots of array hold elements. Every mutator except add(Boolean), which
 * delegates to appendBoolean, starts with ensureMutable, then shifts or grows the array and
 * adjusts size. Structural changes also increment modCount. When a single-element insert finds the
 * array full, the new capacity is size * 3 / 2 + 1.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class BooleanArrayList extends AbstractProtoList<Boolean>
        implements RandomAccess, MutableProtoList, NonBoxingList {

    /**
     * Shared empty instance with a zero-length array; the static block below clears its isMutable
     * flag.
     */
    public static final BooleanArrayList EMPTY = new BooleanArrayList(new boolean[0], 0);

    /**
     * May be longer than size; slots from index size onward are spare capacity and their contents
     * are ignored by equals, hashCode and indexOf.
     */
    public boolean[] array;
    public int size;

    static {
        EMPTY.isMutable = false;
    }

    public BooleanArrayList() {
        this(new boolean[10], 0);
    }

    /**
     * Adopts the given array as is, without copying, so the caller must keep size no larger than
     * array.length.
     */
    public BooleanArrayList(boolean[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        boolean[] values = this.array;
        System.arraycopy(values, toIndex, values, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount ++;
    }

    @Override
    public final boolean addAll(Collection<? extends Boolean> collection) {
        ensureMutable();

        Objects.requireNonNull(collection);
        // The array-to-array fast path applies only when the argument is another BooleanArrayList;
        // any other collection is handed to the base class.
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }
        BooleanArrayList other = (BooleanArrayList) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Rejects a sum that would pass Integer.MAX_VALUE before it can wrap negative. Example:
        // currentSize MAX_VALUE - 1 and otherSize 2 gives 1 < 2, so it throws.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        boolean[] values = this.array;
        // Grows to exactly newSize with no extra headroom, unlike the 1.5x growth used for single
        // inserts.
        if (newSize > values.length) {
            this.array = Arrays.copyOf(values, newSize);
        }
        System.arraycopy(other.array, 0, this.array, this.size, other.size);
        this.size = newSize;
        this.modCount ++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean add(Boolean bool) {
        appendBoolean(bool);
        return true;
    }

    public final void appendBoolean(boolean z) {
        ensureMutable();
        int currentSize = this.size;
        boolean[] values = this.array;
        // A full array is replaced by a larger copy. Example: capacity 10 holding 10 elements
        // grows to 10 * 3 / 2 + 1 = 16.
        if (currentSize == values.length) {
            boolean[] grown = new boolean[(currentSize * 3) / 2 + 1];
            System.arraycopy(values, 0, grown, 0, currentSize);
            this.array = grown;
        }
        boolean[] target = this.array;
        // The element goes into the slot at the old size, then size moves past it.
        int index = this.size;
        this.size = index + 1;
        target[index] = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Lists of any other kind are compared by the base class instead of slot by slot.
        if (!(obj instanceof BooleanArrayList)) {
            return super.equals(obj);
        }
        BooleanArrayList other = (BooleanArrayList) obj;
        if (this.size != other.size) {
            return false;
        }
        boolean[] otherValues = other.array;
        // Compares only the first size slots, so lists with different spare capacity can still be
        // equal.
        for (int i = 0; i < this.size; i++) {
            if (this.array[i] != otherValues[i]) {
                return false;
            }
        }
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        int currentSize = this.size;
        StringBuilder sb = new StringBuilder(35);
        sb.append("Index:");
        sb.append(i);
        sb.append(", Size:");
        sb.append(currentSize);
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int index = 0; index < this.size; index++) {
            // Folds each element into a running hash with the multiply-by-31 recurrence, starting
            // from 1, so an empty list hashes to 1.
            hash = (hash * 31) + ProtoInternal.hashBoolean(this.array[index]);
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        boolean value;
        // Null and non-Boolean arguments are never found; contains builds on this -1 result.
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        value = ((Boolean) obj).booleanValue();
        int currentSize = this.size;
        for (int index = 0; index < currentSize; index++) {
            if (this.array[index] == value) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final void add(int i, Boolean element) {
        // Unboxing comes first, so a null element throws NullPointerException before the list is
        // checked or changed.
        boolean z = element.booleanValue();
        ensureMutable();
        int currentSize = this.size;
        // Unlike get and set, index size is allowed here and appends at the end.
        if (i < 0 || i > currentSize) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        boolean[] values = this.array;
        // With spare room, the tail shifts right by one in place. Otherwise a larger array is
        // built and the two halves are copied around the gap. Example: size 10 and capacity 10,
        // insert at 4: new capacity 16, [0,4) is copied as is, [4,10) goes to [5,11), and the new
        // value is written at 4.
        if (currentSize < values.length) {
            System.arraycopy(values, i, values, i + 1, currentSize - i);
        } else {
            boolean[] grown = new boolean[(currentSize * 3) / 2 + 1];
            System.arraycopy(values, 0, grown, 0, i);
            System.arraycopy(this.array, i, grown, i + 1, this.size - i);
            this.array = grown;
        }
        this.array[i] = z;
        this.size++;
        this.modCount ++;
    }

    @Override
    public final Boolean get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final Boolean remove(int i) {
        ensureMutable();
        checkIndex(i);
        boolean[] values = this.array;
        boolean z = values[i];
        int currentSize = this.size;
        // Removing the last element needs no shift; only size shrinks.
        if (i < currentSize - 1) {
            System.arraycopy(values, i + 1, values, i, (currentSize - i) - 1);
        }
        this.size--;
        this.modCount ++;
        return z;
    }

    @Override
    public final Boolean set(int i, Boolean element) {
        boolean z = element.booleanValue();
        ensureMutable();
        checkIndex(i);
        boolean[] values = this.array;
        // Captures the old value as a Boolean before overwriting. A replace in place leaves size
        // and modCount unchanged.
        Boolean currentValue = values[i];
        values[i] = z;
        return currentValue;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final MutableProtoList mutableCopyWithCapacity(int i) {
        // The copy's capacity must hold all current elements. Example: size 5 with i = 8 gives a
        // copy of capacity 8 holding 5 elements; i = 4 throws IllegalArgumentException.
        if (i >= this.size) {
            return new BooleanArrayList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }
}
