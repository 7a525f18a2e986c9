package unnamed

/**
 * Fixes the default value passed to the base class to false.
 */
class FalseDefaultStore : ij5<bk5>(false)
