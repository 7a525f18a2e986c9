/*
 * Holds one Router, exposed as the read-only router property.
 */
package unnamed

internal class RouterHolder2(val router: Router)
