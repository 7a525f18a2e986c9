/*
 * Holds the two views of the status screen's layout: inflate creates the layout with no parent and
 * passes its root to bind, which looks up the status field and keeps root and field in final
 * fields.
 */
package com.torrovo.circuit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torrovo.circuit.R;

/**
 * View binding of layout activity_mystatus: the status text field.
 */
public final class ActivityMystatusBinding {

    public final LinearLayout rootView;

    public final EditText statusField;

    private ActivityMystatusBinding(LinearLayout rootView, EditText statusField) {
        this.rootView = rootView;
        this.statusField = statusField;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMystatusBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_mystatus, null, false));
    }

    /**
     * The given view must be the layout's root LinearLayout, or the cast throws
     * ClassCastException; a missing status_field throws NullPointerException naming that resource.
     */
    public static ActivityMystatusBinding bind(View view) {
        int id = R.id.status_field;
        EditText statusField = view.findViewById(id);
        if (statusField != null) {
            return new ActivityMystatusBinding((LinearLayout) view, statusField);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
