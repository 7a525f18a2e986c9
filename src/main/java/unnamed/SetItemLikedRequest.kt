/*
 * A Pair2 of item id and liked flag; itemId exposes data1 under its own name.
 */
package unnamed

class SetItemLikedRequest(itemId: String, liked: Boolean) :
    UiResult.Pair2<String?, Boolean?>(itemId, liked) {
    val itemId: String? = data1
}
