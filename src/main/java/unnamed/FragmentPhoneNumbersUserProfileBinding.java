/*
 * Inflates or binds the user profile layout with its phone number list, wrapping the
 * CoordinatorLayout root and nine children. inflate hands the view to bind, which looks up each id
 * in a fixed order, from appbar first to user_phone_numbers last. It stops with a
 * NullPointerException naming the first id that is absent. Only after all nine are found is the
 * root cast and the binding built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrovo.circuit.R;

/**
 * View binding of layout fragment_phone_numbers_user_profile: its views, each looked up once when the layout is
 * inflated.
 */
public final class FragmentPhoneNumbersUserProfileBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appbar;
    public final ImageView avatar;
    public final TextView jobTitle;
    public final TextView location;
    public final TextView name;
    public final TextView presence;
    public final TextView statusText;
    public final Toolbar toolbar;
    public final RecyclerView userPhoneNumbers;

    /**
     * jobTitle, location, name, presence and statusText are all TextView and sit next to each
     * other in alphabetical order, so swapping two of them compiles silently.
     */
    public FragmentPhoneNumbersUserProfileBinding(CoordinatorLayout rootView, AppBarLayout appbar, ImageView avatar,
            TextView jobTitle, TextView location, TextView name, TextView presence, TextView statusText,
            Toolbar toolbar, RecyclerView userPhoneNumbers) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.avatar = avatar;
        this.jobTitle = jobTitle;
        this.location = location;
        this.name = name;
        this.presence = presence;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.userPhoneNumbers = userPhoneNumbers;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and false leave the result detached, and the root's XML layout params are not
     * applied.
     */
    public static FragmentPhoneNumbersUserProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPhoneNumbersUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build the root's layout params.
        // Attaching here instead would make inflate return the parent, which bind would then
        // search and cast.
        View view = inflater.inflate(R.layout.fragment_phone_numbers_user_profile, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static FragmentPhoneNumbersUserProfileBinding bind(View view) {
        AppBarLayout appbar = view.findViewById(R.id.appbar);
        if (appbar == null) {
            throw missing(view, R.id.appbar);
        }
        ImageView avatar = view.findViewById(R.id.avatar);
        if (avatar == null) {
            throw missing(view, R.id.avatar);
        }
        TextView jobTitle = view.findViewById(R.id.job_title);
        if (jobTitle == null) {
            throw missing(view, R.id.job_title);
        }
        TextView location = view.findViewById(R.id.location);
        if (location == null) {
            throw missing(view, R.id.location);
        }
        TextView name = view.findViewById(R.id.name);
        if (name == null) {
            throw missing(view, R.id.name);
        }
        TextView presence = view.findViewById(R.id.presence);
        if (presence == null) {
            throw missing(view, R.id.presence);
        }
        TextView statusText = view.findViewById(R.id.status_text);
        if (statusText == null) {
            throw missing(view, R.id.status_text);
        }
        // Example: a layout lacking both status_text and toolbar fails at status_text, because
        // that lookup comes first; the toolbar lookup is never reached.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missing(view, R.id.toolbar);
        }
        RecyclerView userPhoneNumbers = view.findViewById(R.id.user_phone_numbers);
        if (userPhoneNumbers == null) {
            throw missing(view, R.id.user_phone_numbers);
        }
        return new FragmentPhoneNumbersUserProfileBinding((CoordinatorLayout) view, appbar, avatar, jobTitle, location,
                name, presence, statusText, toolbar, userPhoneNumbers);
    }

    /**
     * getResourceName gives the package:type/entry form, so for R.id.name the message ends in
     * id/name.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
