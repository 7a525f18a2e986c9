package unnamed;

import android.view.View;

/**
 * The call screen's size is the whiteboard's canvas: the drawing view takes its height in drawing
 * mode, and the whiteboard's controls set the canvas up with it when the board is drawn.
 */
public final class WhiteboardCanvasSizeListener implements View.OnLayoutChangeListener {
    public final ConversationCallFragment fragment;

    public WhiteboardCanvasSizeListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        fragment.whiteboardView.setScreenHeight(bottom - top);
        fragment.whiteboardControls.onCanvasSizeChanged(right - left, bottom - top);
    }
}
