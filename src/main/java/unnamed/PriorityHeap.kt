/*
 * Binary min-heap kept in an array. Each element is told its heap and slot, so it can later be
 * removed by index. add appends and sifts up, while removeAt moves the last element into the gap
 * and sifts it up or down. poll removes the root under this object's lock; the other methods take
 * no lock themselves.
 */
package unnamed

open class PriorityHeap<T> where T : ResultHolder2, T : Comparable<T> {
    var heap: Array<T?>? = null

    @Volatile
    private var _size: Int = 0

    /**
     * The array starts at 4 slots and doubles when full; for example, the fifth add grows it to 8.
     */
    fun add(node: T) {
        node.setHeap(this)
        var heap = this.heap
        if (heap == null) {
            @Suppress("UNCHECKED_CAST")
            heap = arrayOfNulls<ResultHolder2>(4) as Array<T?>
            this.heap = heap
        } else if (_size >= heap.size) {
            heap = heap.copyOf(_size * 2)
            this.heap = heap
        }
        val i = _size++
        heap[i] = node
        node.setIndex(i)
        up(i)
    }

    /**
     * Returns null before the first add and after the heap is emptied, since removed slots are
     * cleared.
     */
    fun peek(): T? = heap?.get(0)

    fun isEmpty(): Boolean = _size == 0

    /**
     * index must be a filled slot; the removed node loses its heap and gets index -1.
     */
    fun removeAt(index: Int): T {
        val a = heap!!
        _size--
        if (index < _size) {
            swap(index, _size)
            val parentIndex = (index - 1) / 2
            // The moved last element may be smaller than its new parent, so it sifts up; otherwise
            // it sifts down.
            if (index > 0 && a[index]!! < a[parentIndex]!!) {
                swap(index, parentIndex)
                up(parentIndex)
            } else {
                down(index)
            }
        }
        val result: T = a[_size]!!
        result.setHeap(null)
        result.setIndex(-1)
        a[_size] = null
        return result
    }

    fun poll(): T? = synchronized(this) { if (_size > 0) removeAt(0) else null }

    /**
     * Stops as soon as the parent is no larger, so equal keys are never swapped.
     */
    tailrec fun up(i: Int) {
        if (i <= 0) return

        val heapa = heap!!
        val j = (i - 1) / 2
        val par = heapa[j]!!

        val pi = heapa[i]!!

        if (par.compareTo(pi) <= 0) return

        swap(i, j)
        up(j)
    }

    private tailrec fun down(i: Int) {
        // The children of i sit at 2i+1 and 2i+2 and the smaller one is chosen; for example, i=1
        // compares slots 3 and 4.
        var j = 2 * i + 1
        if (j >= _size) return
        val heapa = heap!!

        if (j + 1 < _size) { // there are two children
            val ji: T = heapa[j]!!
            val j1: T = heapa[j + 1]!!
            if (ji.compareTo(j1) > 0) j++
        }

        val ii: T = heapa[i]!!
        val ji: T = heapa[j]!!

        if (ii.compareTo(ji) <= 0) return
        swap(i, j)
        down(j)
    }

    fun swap(i: Int, j: Int) {
        val heapa = heap!!
        val nodeJ: T = heapa[j]!!
        val nodeI: T = heapa[i]!!
        heapa[i] = nodeJ
        heapa[j] = nodeI
        // Updating both indexes keeps each node's stored index equal to its slot.
        nodeJ.setIndex(i)
        nodeI.setIndex(j)
    }
}
