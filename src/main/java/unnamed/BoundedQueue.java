/*
 * Abstract CircularArrayQueue subclass that only forwards the capacity size to its superclass.
 */
package unnamed;

public abstract class BoundedQueue<E> extends CircularArrayQueue<E> {

    public BoundedQueue(int size) {
        super(size);
    }
}
