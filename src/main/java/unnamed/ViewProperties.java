/*
 * Picks one ViewOperations implementation by SDK level when the class loads: the API 29 one from Q
 * upward, the legacy one below. The static helpers and the translationAlpha Property both delegate
 * to it.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

/**
 * Facade for build-specific View behavior.
 */
public class ViewProperties {
    public static final Property<View, Float> translationAlphaProperty;

    /**
     * This field is assigned in the static initializer, which runs before any of the static
     * methods here can be called.
     */
    public static ViewOperations impl;

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static float getTransitionAlpha(View view) {
        return impl.getTransitionAlpha(view);
    }

    static {
        // Build.VERSION_CODES.Q is API level 29, so a device on 29 or later gets
        // ViewOperationsApi29.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            impl = new ViewOperationsApi29();
        } else {
            impl = new ViewOperationsLegacy();
        }

        translationAlphaProperty = new Property<View, Float>(Float.class, "translationAlpha") {
            @Override
            public void set(View object, Float value) {
                impl.setTransitionAlpha(object, value);
            }

            @Override
            public Float get(View object) {
                // Reading goes through the static helper, which uses the same impl as set, so get
                // and set match.
                return getTransitionAlpha(object);
            }
        };

        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View view) {
                return view.getClipBounds();
            }

            @Override
            public void set(View view, Rect clipBounds) {
                view.setClipBounds(clipBounds);
            }
        };
    }
}
