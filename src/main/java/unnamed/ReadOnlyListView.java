/*
 * Wraps a list in Collections.unmodifiableList and forwards every List method to that wrapper, so
 * reads pass through and each mutator throws UnsupportedOperationException from the wrapper. The
 * view is not a copy: later changes made through the original list show up here. The class
 * declares RandomAccess whatever kind of list it wraps.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only view of a list; every mutating method throws
 * {@link UnsupportedOperationException}.
 *
 * @param <E> Type of list objects
 */
public final class ReadOnlyListView<E> implements List<E>, RandomAccess {

    public final List<E> delegate;

    public ReadOnlyListView(List<E> delegate) {
        // Only the wrapper is kept, so no method of this class can reach the caller's list for
        // writing.
        this.delegate = Collections.unmodifiableList(delegate);
    }

    @Override
    public boolean add(E object) {
        // Never adds; the wrapper throws before the list is touched.
        return delegate.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        return delegate.addAll(collection);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object object) {
        return delegate.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return delegate.containsAll(collection);
    }

    @Override
    public boolean equals(Object object) {
        // Equality and hash follow List content rules, so this view equals any list holding the
        // same elements in the same order.
        return delegate.equals(object);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public int indexOf(Object object) {
        return delegate.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        // Iterators and list iterators come from the wrapper, so their remove, set and add also
        // throw.
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return delegate.lastIndexOf(object);
    }

    @Override
    public ListIterator<E> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public boolean remove(Object object) {
        return delegate.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return delegate.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return delegate.retainAll(collection);
    }

    @Override
    public E set(int index, E object) {
        return delegate.set(index, object);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List<E> subList(int start, int end) {
        // Sublists are likewise unmodifiable views of the same backing list.
        return delegate.subList(start, end);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public void add(int location, E object) {
        delegate.add(location, object);
    }

    @Override
    public boolean addAll(int location, Collection<? extends E> collection) {
        return delegate.addAll(location, collection);
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return delegate.listIterator(location);
    }

    @Override
    public E remove(int location) {
        return delegate.remove(location);
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // Fills the given array when it is large enough, and otherwise allocates a new one of the
        // same runtime type.
        return delegate.toArray(array);
    }

}
