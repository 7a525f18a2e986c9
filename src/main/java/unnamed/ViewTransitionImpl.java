/*
 * dr implementation that calls View transition methods directly: it gets and sets transition
 * alpha, sets transition visibility, sets all four bounds in one call, and maps a matrix between
 * view-local and global coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public class ViewTransitionImpl extends dr {
    public float b(View view) {
        return view.getTransitionAlpha();
    }

    public void d(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    public void e(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public void f(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    public void g(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    public void h(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
