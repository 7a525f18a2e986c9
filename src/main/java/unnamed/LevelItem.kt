/*
 * ViewSizeSpec with a dp width plus an integer level.
 */
package unnamed

class LevelItem(val level: Int, widthDp: Int) : ViewSizeSpec(widthDp)
