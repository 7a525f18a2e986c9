package unnamed

/**
 * Carries no data.
 */
class EmptyResult : DataCarrier.EmptyDataCarrier()
