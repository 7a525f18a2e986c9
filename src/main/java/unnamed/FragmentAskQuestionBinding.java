/*
 * Inflates or binds the ask question layout and wraps its root and two child views. inflate passes
 * the new view to bind, which looks up each required id in turn and throws a NullPointerException
 * naming the first one it cannot find. The root is cast to LinearLayout, so a layout with another
 * root type fails with ClassCastException once both children are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import com.torrovo.circuit.R;

/**
 * View binding of layout fragment_ask_question: the question field and the anonymity switch.
 */
public final class FragmentAskQuestionBinding {
    public final LinearLayout rootView;
    public final EditText askQuestionEditField;
    public final SwitchCompat askQuestionAnonymSwitcher;

    public FragmentAskQuestionBinding(LinearLayout rootView, EditText askQuestionEditField, SwitchCompat askQuestionAnonymSwitcher) {
        this.rootView = rootView;
        this.askQuestionEditField = askQuestionEditField;
        this.askQuestionAnonymSwitcher = askQuestionAnonymSwitcher;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the view is left detached and the root's XML layout
     * params are not applied by the inflater.
     */
    public static FragmentAskQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAskQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params; attaching
        // in this call would make inflate return the parent, which bind would then search and
        // cast.
        View view = inflater.inflate(R.layout.fragment_ask_question, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static FragmentAskQuestionBinding bind(View view) {
        EditText askQuestionEditField = view.findViewById(R.id.ask_question_edit_field);
        if (askQuestionEditField == null) {
            throw missing(view, R.id.ask_question_edit_field);
        }
        SwitchCompat askQuestionAnonymSwitcher = view.findViewById(R.id.ask_question_anonym_switcher);
        if (askQuestionAnonymSwitcher == null) {
            throw missing(view, R.id.ask_question_anonym_switcher);
        }
        return new FragmentAskQuestionBinding((LinearLayout) view, askQuestionEditField, askQuestionAnonymSwitcher);
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missing(...);
     * getResourceName turns the numeric id into its package:type/entry name for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
