/*
 * Holds mutable drawing settings (color, stroke width, tool and optional text) and accumulates
 * point strings.
 */
package com.torrovo.circuit.whiteboard.model

class DrawingsBundle(
    var color: DrawingColor,
    var strokeWidth: Int,
    var tool: DrawingTool,
    var text: String? = null
) {
    val points: MutableList<String> = mutableListOf()

    /**
     * Appends in argument order; duplicates are kept, and a call with no arguments changes
     * nothing.
     */
    fun addPoints(vararg points: String) {
        this.points.addAll(points)
    }

    enum class DrawingColor(val colorCode: String) {
        BLACK("#000000"),
        RED("#F92A32"),
        GREEN("#70B324"),
        BLUE("#6E94D7")
    }
}
