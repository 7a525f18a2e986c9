package unnamed

class ItemStateKey(

    @JvmField
    val itemId: String,
    @JvmField
    val enabled: Boolean

) : UiResult.Pair<String, Boolean>(itemId, enabled)
