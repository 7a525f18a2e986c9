/*
 * Orders selector items in stages. Equal convIds count as equal. Otherwise type decides first. For
 * two message items, those with data come first. For two call items, call state decides. After
 * that, the later sortTime comes first, and convId breaks any remaining tie.
 */
package unnamed

class ItemComparator : Comparator<Any?> {

    override fun compare(item1: Any?, item2: Any?): Int {
        val i1 = item1 as SelectorItem?
        val i2 = item2 as SelectorItem?

        if (i1?.convId == i2?.convId) {
            // Two null items, or two items with the same convId, count as the same item.
            return 0
        }

        if (i1 != null && i2 != null) {
            var diff0 = i1.type.compare(i2.type)
            if (diff0 == 0) {
                val msg1 = i1 as? MessageSelectorItem
                val msg2 = i2 as? MessageSelectorItem

                if (msg1 != null && msg2 != null) {
                    val data1 = msg1.item
                    val data2 = msg2.item

                    // false sorts before true, so a message with data comes before one whose item
                    // is null.
                    val diffData = (data1 == null).compareTo(data2 == null)
                    if (diffData != 0) {
                        return diffData.finish(i1, i2)
                    }
                }

                val call1 = i1 as? CallSelectorItem
                val call2 = i2 as? CallSelectorItem

                val headerDiff = if (call1 != null && call2 != null) {
                    call1.compareByHeader(call2)
                } else {
                    0
                }
                diff0 = if (headerDiff != 0) headerDiff else compareByTimestamp(i1, i2)
            }
            return diff0.finish(i1, i2)
        }

        // Reached when exactly one item is null, and finish then orders by convId.
        return 0.finish(i1, i2)
    }

    /**
     * Breaks a tie by convId so distinct items never compare equal. A single null sorts first.
     */
    private fun Int.finish(item1: SelectorItem?, item2: SelectorItem?) : Int {
        return if (this == 0) compareValues(item1?.convId, item2?.convId) else this
    }

    private fun CallSelectorItem.compareByHeader(nextItem : CallSelectorItem): Int {
        return callState.compare(nextItem.callState)
    }

    private fun compareByTimestamp(item1 : SelectorItem, item2 : SelectorItem): Int {
        // The operands are swapped to give descending order. For sortTime 200 against 100, time1
        // is 100 and time2 is 200, so the result is -1 and the later item comes first.
        val time1 = item2.sortTime
        val time2 = item1.sortTime

        return when {
            time1 < time2 -> {
                -1
            }
            time1 == time2 -> {
                0
            }
            else -> {
                1
            }
        }
    }
}
