/*
 * Pairs a fixed name with a fixed enabled flag, using reference equality.
 */
package unnamed

public class NamedFlag(public val name: String, public val enabled: Boolean)
