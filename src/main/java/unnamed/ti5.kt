/*
 * Slot that holds an index into a SharedFlowImpl. a(flow) claims it at flow.j, and b(flow) frees
 * it and returns flow.o for the old index.
 */
package unnamed

import kotlinx.coroutines.flow.SharedFlowImpl

class ti5 : wi5<SharedFlowImpl<*>>()
{
    override fun a(flow: SharedFlowImpl<*>): Boolean
    {
        // Claiming fails if the slot is held; example: j 7, k 9 lowers k to 7.
        return if (a >= 0) false else
        {
            val j: Long = flow.j
            if (j < flow.k)
            {
                flow.k = j
            }
            a = j
            true
        }
    }

    fun b(flow: SharedFlowImpl<*>): Array<fb5<na5>?>
    {
        val oldIndex = a
        a = -1L
        b = null // this setting makes it free
        return flow.o(oldIndex)
    }

    var a: Long = -1L // -1 means slot is free now

    var b: fb5<na5>? = null
}
