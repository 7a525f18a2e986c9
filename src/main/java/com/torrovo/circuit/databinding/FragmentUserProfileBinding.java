/*
 * Holds the profile layout's root and its ten child views as final fields. inflate creates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind finds every child by id
 * and stops at the first one that is missing.
 */
package com.torrovo.circuit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.widgets.label.LabelView;

/**
 * View binding of layout fragment_user_profile: the profile's header views, its labels and the
 * list of contact details.
 */
public final class FragmentUserProfileBinding {

    public final LinearLayout rootView;
    public final ImageView avatar;
    public final TextView name;
    public final TextView jobTitle;
    public final TextView statusText;
    public final TextView presence;
    public final TextView inMeetingStatus;
    public final TextView location;
    public final FrameLayout labels;
    public final LabelView labelView;
    public final RecyclerView userContactInformation;

    private FragmentUserProfileBinding(LinearLayout rootView, ImageView avatar, TextView name, TextView jobTitle,
            TextView statusText, TextView presence, TextView inMeetingStatus, TextView location, FrameLayout labels, LabelView labelView,
            RecyclerView userContactInformation) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.jobTitle = jobTitle;
        this.statusText = statusText;
        this.presence = presence;
        this.inMeetingStatus = inMeetingStatus;
        this.location = location;
        this.labels = labels;
        this.labelView = labelView;
        this.userContactInformation = userContactInformation;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root itself afterwards, so bind always
        // gets the layout's own root and not the parent that an attaching inflate would return;
        // parent may be null only when attachToParent is false, since addView is called on it
        // otherwise.
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUserProfileBinding bind(View view) {
        // The order of ids fixes each view's index in views. The constructor call below casts
        // views[0] to ImageView, views[1] to views[6] to TextView, views[7] to FrameLayout,
        // views[8] to LabelView and views[9] to RecyclerView. Adding or moving an id means
        // changing both lists together.
        int[] ids = {R.id.avatar, R.id.name, R.id.job_title, R.id.status_text, R.id.presence, R.id.in_meeting_status, R.id.location,
                R.id.labels, R.id.label_view, R.id.user_contact_information};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The first missing id ends the loop with a NullPointerException naming that resource,
            // and no later ids are looked up.
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, and each cast throws ClassCastException if the layout
        // holds a view of another type under that id.
        return new FragmentUserProfileBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6],
                (FrameLayout) views[7], (LabelView) views[8], (RecyclerView) views[9]);
    }
}
