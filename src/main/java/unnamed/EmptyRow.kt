package unnamed

/**
 * Row type that carries no data.
 */
class EmptyRow : UiResult.Empty()
