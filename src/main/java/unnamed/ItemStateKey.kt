/*
 * Pairs an item id with its enabled flag as a UiResult.Pair2, also exposed as Java fields.
 */
package unnamed

class ItemStateKey(

    @JvmField
    val itemId: String,
    @JvmField
    val enabled: Boolean

) : UiResult.Pair2<String, Boolean>(itemId, enabled)
