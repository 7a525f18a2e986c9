/*
 * Gives a MutableList its size and index removal from the circular buffer of ElementDeque, which
 * every method here casts `this` to, so a subclass that is not also an ElementDeque fails with
 * ClassCastException. removeAt turns a logical index into a slot in elementData by adding head and
 * wrapping once by the array length. It then closes the gap by shifting whichever side of that
 * slot holds fewer elements.
 */
package unnamed

import java.util.AbstractList
import java.util.NoSuchElementException

abstract class ArrayDequeList<E> : AbstractList<E>(), MutableList<E> {

    final override val size: Int
        get() = (this as ElementDeque<E>)._size

    @Suppress("UNCHECKED_CAST")
    final override fun removeAt(index: Int): E {
        val deque = this as ElementDeque<E>
        val numElements = deque.size
        if (index < 0 || index >= numElements) {
            throw IndexOutOfBoundsException("index: $index, size: $numElements")
        }
        val result: Any?
        when (index) {
            // The last element needs no shifting, only clearing its slot; for example head 6, size
            // 4 and length 8 give slot 6+3-8 = 1.
            deque.lastIndex -> {
                if (deque.isEmpty()) {
                    throw NoSuchElementException("ArrayDeque is empty.")
                }
                val elementData = deque.elementData
                var lastActualIndex = deque.head + deque.lastIndex
                if (lastActualIndex >= elementData.size) {
                    lastActualIndex -= elementData.size
                }
                result = elementData[lastActualIndex]
                elementData[lastActualIndex] = null
                deque._size = deque.size - 1
            }
            // Index 0 is left to removeFirst, which moves head itself.
            0 -> result = deque.removeFirst()
            else -> {
                val elementData = deque.elementData
                var actualIndex = deque.head + index
                if (actualIndex >= elementData.size) {
                    actualIndex -= elementData.size
                }
                result = elementData[actualIndex]
                // In the front half, the elements before the index move one slot right and head
                // advances; for example size 10 and index 3 moves three elements rather than six.
                if (index < (numElements shr 1)) {
                    val head = deque.head
                    if (actualIndex >= head) {
                        elementData.copyInto(elementData, head + 1, head, actualIndex)
                    } else {
                        // Here the front run wraps past the array end, so the start of the array
                        // shifts right, the last slot moves into slot 0, and the run from head to
                        // the end shifts right.
                        elementData.copyInto(elementData, 1, 0, actualIndex)
                        elementData[0] = elementData[elementData.lastIndex]
                        elementData.copyInto(elementData, head + 1, head, elementData.lastIndex)
                    }
                    elementData[head] = null
                    deque.head = deque.inc(head)
                } else {
                    // In the back half, the elements after the index move one slot left and the
                    // old tail slot is cleared, so head stays put.
                    var tail = deque.head + deque.lastIndex
                    if (tail >= elementData.size) {
                        tail -= elementData.size
                    }
                    if (actualIndex <= tail) {
                        elementData.copyInto(elementData, actualIndex, actualIndex + 1, tail + 1)
                    } else {
                        // Mirror of the wrapped front case: the tail of the array shifts left,
                        // slot 0 moves into the last slot, and the start of the array shifts left.
                        elementData.copyInto(elementData, actualIndex, actualIndex + 1, elementData.size)
                        elementData[elementData.lastIndex] = elementData[0]
                        elementData.copyInto(elementData, 0, 1, tail + 1)
                    }
                    elementData[tail] = null
                }
                deque._size = deque.size - 1
            }
        }
        return result as E
    }
}
