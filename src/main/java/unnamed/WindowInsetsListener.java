/*
 * Compares the value from insets.e() with delegate.computeTop. If they differ, it builds a copy
 * through insets.h with the computed value in the second position and c(), d() and b() in the
 * others. The resulting insets are passed with the view to ViewCompat.j, and its result is
 * returned.
 */
package unnamed;

import android.view.View;

public class WindowInsetsListener implements OnApplyInsetsListener {
    public final InsetsDelegate delegate;

    public WindowInsetsListener(InsetsDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int oldTop = insets.e();
        int newTop = delegate.computeTop(insets, null);
        return ViewCompat.j(
                view, oldTop != newTop ? insets.h(insets.c(), newTop, insets.d(), insets.b()) : insets);
    }
}
