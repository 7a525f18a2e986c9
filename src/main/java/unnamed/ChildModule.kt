package unnamed

/**
 * The module of a child scope (ChildComponentImpl); it provides nothing of its own.
 */
class ChildModule
