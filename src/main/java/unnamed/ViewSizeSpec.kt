/*
 * Abstract base carrying a single Int value, zero unless a subclass supplies one.
 */
package unnamed

abstract class ViewSizeSpec(val value: Int = 0)
