package unnamed

/**
 * Renders the preview of an item; the graph hands a provider of one to the [ParticipantStateModel].
 */
interface ItemPreviewRenderer
