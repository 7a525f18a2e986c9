/*
 * Exposes a pair of strings, id and name, as first and second.
 */
package unnamed

class PairItem(id: String, name: String) : UiResult.Pair2<String, String>(id, name) {

    val first: String = data1

    val second: String = data2

}
