package unnamed

class SetItemLikedRequest(itemId: String, liked: Boolean) :
    UiResult.Pair<String?, Boolean?>(itemId, liked) {
    val itemId: String? = data1
}
