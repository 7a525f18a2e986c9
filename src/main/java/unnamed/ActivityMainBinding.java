/*
 * Inflates activity_main, or binds a view already inflated from it, and keeps its bottom
 * navigation, drawer layout and toolbar in final fields. Both inflate overloads end in bind, which
 * finds each view by id and throws NullPointerException for the first one absent, so a binding
 * that gets built never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrovo.circuit.R;

/**
 * View binding of layout activity_main: its views, each looked up once when the layout is inflated.
 */
public final class ActivityMainBinding {
    public final DrawerLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;

    public ActivityMainBinding(DrawerLayout rootView, BottomNavigationView bottomNavigation, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout's own root, not parent, reaches bind. The
        // view is added by hand only when asked, and then parent must not be null.
        View view = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static ActivityMainBinding bind(View view) {
        BottomNavigationView bottomNavigation = view.findViewById(R.id.bottom_navigation);
        if (bottomNavigation == null) {
            throw missing(view, R.id.bottom_navigation);
        }
        DrawerLayout drawerLayout = view.findViewById(R.id.drawer_layout);
        if (drawerLayout == null) {
            throw missing(view, R.id.drawer_layout);
        }
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missing(view, R.id.toolbar);
        }
        // The root itself is cast to DrawerLayout, so a layout whose root is of another type fails
        // here with ClassCastException.
        return new ActivityMainBinding((DrawerLayout) view, bottomNavigation, drawerLayout, toolbar);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads as a throw.
     * getResourceName gives the full name, such as package:id/toolbar.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
