package unnamed

import com.torrovo.circuit.whiteboard.model.DrawingTool

import com.torrovo.circuit.whiteboard.model.DrawingsBundle

import kotlin.math.max
import kotlin.math.min

class DrawingsSvgConverter {
    /**
     * Builds the SVG element of the bundle. The id of the user who drew it is stored in the
     * circuit:creatorId attribute.
     */
    fun toSvg(drawingsBundle: DrawingsBundle): String {
        // Inside with, the return exits toSvg itself. text is written as circuit:creatorId.
        return with(drawingsBundle) {
            var svg = ""
            // Checked before any points index is read, so an empty bundle gives "" rather than an
            // exception.
            if (points.isEmpty()) {
                return svg
            }
            // Tools not listed below also give "".
            when (tool) {
                // Points are joined with spaces into the path data. fill-opacity 0 leaves only the
                // stroke visible.
                DrawingTool.PEN -> {
                    //path
                    svg = StringBuilder().append("<path ")
                        .appendSpace("circuit:creatorId=", text)
                        .appendSpace("fill=", color.colorCode)
                        .appendSpace("fill-opacity=", 0)
                        .appendSpace("stroke=", color.colorCode)
                        .appendSpace("stroke-width=", strokeWidth)
                        .appendSpace("d=", points.joinToString(" "))
                        .closeTag()
                }

                // Needs at least four points, read as x1, x2, y1, y2 in that order; fewer throws
                // IndexOutOfBoundsException.
                DrawingTool.LINE -> {
                    //line
                    svg = StringBuilder().append("<line ")
                        .appendSpace("circuit:creatorId=", text)
                        .appendSpace("fill=", color.colorCode)
                        .appendSpace("fill-opacity=", 0)
                        .appendSpace("stroke=", color.colorCode)
                        .appendSpace("stroke-width=", strokeWidth)
                        .appendSpace("x1=", points[0])
                        .appendSpace("x2=", points[1])
                        .appendSpace("y1=", points[2])
                        .appendSpace("y2=", points[3])
                        .closeTag()
                }

                DrawingTool.RECTANGLE -> {
                    //rectangle
                    val leftTopX = min(points[0].toFloat(), points[2].toFloat())
                    // Corners are sorted so width and height are never negative: points 10, 20, 4,
                    // 8 give x 4.0, y 8.0, width 6.0, height 12.0.
                    val leftTopY = min(points[1].toFloat(), points[3].toFloat())
                    val rightBottomX = max(points[0].toFloat(), points[2].toFloat())
                    val rightBottomY = max(points[1].toFloat(), points[3].toFloat())

                    // Values are written as floats, e.g. "4.0". Ending with appendLast leaves no
                    // space before "/>", unlike the other tags.
                    svg = StringBuilder().append("<rect ")
                        .appendSpace("circuit:creatorId=", text)
                        .appendSpace("fill=", color.colorCode)
                        .appendSpace("fill-opacity=", 0)
                        .appendSpace("stroke=", color.colorCode)
                        .appendSpace("stroke-width=", strokeWidth)
                        .appendSpace("width=", (rightBottomX - leftTopX))
                        .appendSpace("height=", (rightBottomY - leftTopY))
                        .appendSpace("x=", leftTopX)
                        .appendLast("y=", leftTopY)
                        .closeTag()
                }

                // Needs at least three points: cx, cy and a radius.
                DrawingTool.ELLIPSE -> {
                    //ellipse
                    svg = StringBuilder().append("<ellipse ")
                        .appendSpace("circuit:creatorId=", text)
                        .appendSpace("stroke=", color.colorCode)
                        .appendSpace("stroke-width=", strokeWidth)
                        .appendSpace("fill=", color.colorCode)
                        .appendSpace("fill-opacity=", 0)
                        .appendSpace("cx=", points[0])
                        .appendSpace("cy=", points[1])
                        .appendSpace("rx=", points[2])
                        .appendSpace("ry=", points[2]) //todo: rx, ry different
                        .closeTag()
                }

                // Needs three points: x, y and the text itself. It has no creatorId, and the text
                // is escaped into a tspan that repeats x.
                DrawingTool.TEXT -> {
                    //text
                    svg = StringBuilder().append("<text ")
                        .appendSpace("dx=", 0)
                        .appendSpace("dy=", 0)
                        .appendSpace("fill=", color.colorCode)
                        .appendSpace("font-family=", "Arial")
                        .appendSpace("font-size=", "16")
                        .appendSpace("stroke=", "none")
                        .appendSpace("x=", points[0])
                        .appendLast("y=", points[1])
                        .append('>')
                        .append("<tspan ")
                        .appendLast("x=", points[0])
                        .append('>')
                        .append(escapeXml(points[2]))
                        .append("</tspan>")
                        .append("</text>")
                        .toString()
                }

                // Needs five points in order: href, height, width, x, y.
                DrawingTool.IMAGE -> {
                    //image
                    svg = StringBuilder().append("<image ")
                        .appendSpace("circuit:creatorId=", text)
                        .appendSpace("href=", points[0])
                        .appendSpace("height=", points[1])
                        .appendSpace("width=", points[2])
                        .appendSpace("x=", points[3])
                        .appendLast("y=", points[4])
                        .closeTag()
                }

                else -> {
                }
            }
            svg
        }
    }

    // Appends name="value" followed by a space
    private fun StringBuilder.appendSpace(name: String, value: Any?): StringBuilder =
        appendLast(name, value).append(' ')

    // Appends name="value" without a trailing space
    private fun StringBuilder.appendLast(name: String, value: Any?): StringBuilder =
        append(name).append("\"").append(escapeXml(value)).append("\"")

    // Encodes the XML special characters of the value's text
    private fun escapeXml(value: Any?): String {
        // A null value becomes the text "null".
        val text = value.toString()
        val out = StringBuilder(text.length)
        for (c in text) {
            // Values sit inside double quotes, so quotes must be escaped too: a"b becomes
            // a&quot;b.
            when (c) {
                '&' -> out.append("&amp;")
                '<' -> out.append("&lt;")
                '>' -> out.append("&gt;")
                '"' -> out.append("&quot;")
                '\'' -> out.append("&apos;")
                else -> out.append(c)
            }
        }
        return out.toString()
    }

    /**
     * Ends the builder chain and returns the finished string.
     */
    private fun StringBuilder.closeTag(): String = append("/>").toString()
}
