/*
 * Every iterator call collects the source afresh and applies sortUsing with the comparator before
 * iterating.
 */
package unnamed

import java.util.Comparator

public class SortedIterable<out T>(
  private val source: IterableSource<T>,
  private val comparator: Comparator<T>
) : IterableSource<T> {
  override fun iterator(): Iterator<T> = source.collectToList().apply { sortUsing(comparator) }.iterator()
}
