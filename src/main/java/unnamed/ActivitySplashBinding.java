/*
 * Inflates activity_splash, or binds a view already built from it, and keeps the error title,
 * error description and no-connection panel in final fields. bind runs the lookups in a fixed
 * order and stops at the first absent view, so a binding that exists holds no null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torrovo.circuit.R;

/**
 * View binding of layout activity_splash: its views, each looked up once when the layout is inflated.
 */
public final class ActivitySplashBinding {
    public final FrameLayout rootView;
    public final TextView errorDescription;
    public final TextView errorTitle;
    public final LinearLayout noConnection;

    public ActivitySplashBinding(FrameLayout rootView, TextView errorDescription, TextView errorTitle, LinearLayout noConnection) {
        this.rootView = rootView;
        this.errorDescription = errorDescription;
        this.errorTitle = errorTitle;
        this.noConnection = noConnection;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root that bind expects.
        // With attachToParent true, a null parent fails at addView.
        View view = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static ActivitySplashBinding bind(View view) {
        TextView errorDescription = view.findViewById(R.id.errorDescription);
        if (errorDescription == null) {
            throw missing(view, R.id.errorDescription);
        }
        TextView errorTitle = view.findViewById(R.id.errorTitle);
        if (errorTitle == null) {
            throw missing(view, R.id.errorTitle);
        }
        LinearLayout noConnection = view.findViewById(R.id.noConnection);
        if (noConnection == null) {
            throw missing(view, R.id.noConnection);
        }
        // A root that is not a FrameLayout fails this cast with ClassCastException, even after all
        // three lookups have succeeded.
        return new ActivitySplashBinding((FrameLayout) view, errorDescription, errorTitle, noConnection);
    }

    /**
     * Shared by the three checks. The message holds the resource's full name in the form
     * package:id/entry, for example one ending in id/noConnection.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
