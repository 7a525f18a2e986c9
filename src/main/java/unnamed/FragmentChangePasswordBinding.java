/*
 * Inflates or binds the change password layout, wrapping its ScrollView root, the old and new
 * password fields and seven rule labels. inflate hands the new view to bind, which looks up all
 * nine ids in a fixed order and throws a NullPointerException naming the first id not found. A
 * layout missing several views therefore reports only the earliest in that order. The root is cast
 * to ScrollView only after all lookups succeed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.torrovo.circuit.R;
import com.torrovo.circuit.ui.widgets.PasswordEditText;

/**
 * View binding of layout fragment_change_password: the change password screen's fields and rules.
 */
public final class FragmentChangePasswordBinding {
    public final ScrollView rootView;
    public final PasswordEditText newPasswordEditText;
    public final PasswordEditText oldPasswordEditText;
    public final TextView allTypesOfCharactersRule;
    public final TextView duplicateSameCharRule;
    public final TextView emailRule;
    public final TextView nameErrorRule;
    public final TextView passwordLengthRule;
    public final TextView previousPasswordRule;
    public final TextView spaceRule;

    /**
     * The seven rule parameters are all TextView and come one after another, so a mixed-up call
     * compiles and shows each rule in the wrong label.
     */
    public FragmentChangePasswordBinding(ScrollView rootView, PasswordEditText newPasswordEditText, PasswordEditText oldPasswordEditText, TextView allTypesOfCharactersRule, TextView duplicateSameCharRule, TextView emailRule, TextView nameErrorRule, TextView passwordLengthRule, TextView previousPasswordRule, TextView spaceRule) {
        this.rootView = rootView;
        this.newPasswordEditText = newPasswordEditText;
        this.oldPasswordEditText = oldPasswordEditText;
        this.allTypesOfCharactersRule = allTypesOfCharactersRule;
        this.duplicateSameCharRule = duplicateSameCharRule;
        this.emailRule = emailRule;
        this.nameErrorRule = nameErrorRule;
        this.passwordLengthRule = passwordLengthRule;
        this.previousPasswordRule = previousPasswordRule;
        this.spaceRule = spaceRule;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater ignores the root's XML layout params and the view stays
     * detached.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and passes parent only for building layout params. Attaching is done
        // below with addView because inflate returns the parent, not the layout's own root, when
        // it attaches, and bind needs that root.
        View view = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static FragmentChangePasswordBinding bind(View view) {
        // Example: if newPasswordEditText is found but oldPasswordEditText is absent, the second
        // check throws and none of the rule labels are looked up.
        PasswordEditText newPasswordEditText = view.findViewById(R.id.newPasswordEditText);
        if (newPasswordEditText == null) {
            throw missing(view, R.id.newPasswordEditText);
        }
        PasswordEditText oldPasswordEditText = view.findViewById(R.id.oldPasswordEditText);
        if (oldPasswordEditText == null) {
            throw missing(view, R.id.oldPasswordEditText);
        }
        TextView allTypesOfCharactersRule = view.findViewById(R.id.allTypesOfCharactersRule);
        if (allTypesOfCharactersRule == null) {
            throw missing(view, R.id.allTypesOfCharactersRule);
        }
        TextView duplicateSameCharRule = view.findViewById(R.id.duplicateSameCharRule);
        if (duplicateSameCharRule == null) {
            throw missing(view, R.id.duplicateSameCharRule);
        }
        TextView emailRule = view.findViewById(R.id.emailRule);
        if (emailRule == null) {
            throw missing(view, R.id.emailRule);
        }
        TextView nameErrorRule = view.findViewById(R.id.nameErrorRule);
        if (nameErrorRule == null) {
            throw missing(view, R.id.nameErrorRule);
        }
        TextView passwordLengthRule = view.findViewById(R.id.passwordLengthRule);
        if (passwordLengthRule == null) {
            throw missing(view, R.id.passwordLengthRule);
        }
        TextView previousPasswordRule = view.findViewById(R.id.previousPasswordRule);
        if (previousPasswordRule == null) {
            throw missing(view, R.id.previousPasswordRule);
        }
        TextView spaceRule = view.findViewById(R.id.spaceRule);
        if (spaceRule == null) {
            throw missing(view, R.id.spaceRule);
        }
        // The cast comes last, so a wrong root type shows up as ClassCastException only when all
        // nine children exist.
        return new FragmentChangePasswordBinding((ScrollView) view, newPasswordEditText, oldPasswordEditText, allTypesOfCharactersRule, duplicateSameCharRule, emailRule, nameErrorRule, passwordLengthRule, previousPasswordRule, spaceRule);
    }

    /**
     * Builds the exception for the caller to throw. getResourceName maps the numeric id to its
     * package:type/entry name for the message, and itself throws Resources.NotFoundException for
     * an id it does not know.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
