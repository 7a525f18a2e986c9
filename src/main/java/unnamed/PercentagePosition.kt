package unnamed

/** A position in a frame, given as percentages of the frame's width and height.  */
class PercentagePosition(
        isFromTouch: Boolean,
        /** The coordinates of the position, as percentages of the frame's width and height. */
        val percentageCoordinates: IntArray)
