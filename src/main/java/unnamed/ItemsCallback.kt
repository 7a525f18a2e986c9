package unnamed

/**
 * Callback to retrieve items
 */
interface ItemsCallback {

  /**
   * Receives all loaded items in a single call.
   */
  fun onItemsLoaded(items: List<ParticipantItem>)
}
