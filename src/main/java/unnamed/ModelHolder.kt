package unnamed

/**
 * Successful UI result whose ItemModel is also exposed as model.
 */
class ModelHolder(val model: ItemModel?) : UiResult.Data<ItemModel?>(model)
