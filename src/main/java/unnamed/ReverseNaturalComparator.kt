/*
 * Orders comparables in descending order by swapping the arguments, so compare(1, 2) is positive;
 * reversed() returns NaturalOrderComparator.
 */
package unnamed

object ReverseNaturalComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator

    override fun compare(leftSide: Comparable<Any>, rightSide: Comparable<Any>) = rightSide.compareTo(leftSide)
}
