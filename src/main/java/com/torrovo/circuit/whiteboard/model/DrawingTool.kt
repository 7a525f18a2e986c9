/*
 * Lists the whiteboard panel actions: drawing tools plus clear, undo, close-panel and color-picker
 * controls.
 */
package com.torrovo.circuit.whiteboard.model

enum class DrawingTool {
    CLEAR,
    UNDO,
    SELECTION,
    LINE,
    PENCIL,
    CIRCLE,
    TEXT,
    RECTANGLE,
    IMAGE,
    BACKGROUND,
    CLOSE_PANEL,
    COLOR_PICKER;
}
