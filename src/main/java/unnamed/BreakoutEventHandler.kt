package unnamed

/**
 * Declares no members; implementers gain only the Annotated type.
 */
interface BreakoutEventHandler : Annotated
