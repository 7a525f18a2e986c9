package unnamed

/**
 * The spaces service ("mobileSpaceSvc") under the name the repositories and the graph use; its
 * functions are declared in [DataStore].
 */
interface SpaceService : DataStore
