/*
 * Holds a mutable set of best-answer ids, built from an item id and that set.
 */
package unnamed

class BestAnswerIds(itemId: String, val bestAnswerIds: MutableSet<String>)
