package unnamed

/**
 * A [UiResult.Data] holding the id of an item.
 */
class DeleteCallSummaryRecordingRequest(itemId: String) : UiResult.Data<String>(itemId) {

 /**
  * Copied from data once at construction.
  */
 val itemData: String = data
}
