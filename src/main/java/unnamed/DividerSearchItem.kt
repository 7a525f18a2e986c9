package unnamed

/**
 * The divider that closes one user's rows (name, then numbers) in the forwarding number search.
 */
class DividerSearchItem : SearchItem()
