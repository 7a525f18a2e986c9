/*
 * Holds the views of one phone-number row: inflate builds the row from its layout, and bind looks
 * up the number and type text views once so callers read them as fields. The row's root layout
 * doubles as the container field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torrovo.circuit.R;

/**
 * View binding of the layout basic_phone_contact_item: one more number of a phone contact.
 */
public final class BasicPhoneContactItemBinding {

    public final LinearLayout rootView;
    public final LinearLayout container;
    public final TextView phone;
    public final TextView phoneType;

    private BasicPhoneContactItemBinding(LinearLayout rootView, LinearLayout container, TextView phone, TextView phoneType) {
        this.rootView = rootView;
        this.container = container;
        this.phone = phone;
        this.phoneType = phoneType;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BasicPhoneContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and then added by hand, so bind always gets the row's own
        // root and not the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.basic_phone_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BasicPhoneContactItemBinding bind(View view) {
        // id always holds the id last looked up, so the thrown message names the first view found
        // missing.
        int id = R.id.phone;
        TextView phone = view.findViewById(id);
        if (phone != null) {
            id = R.id.phone_type;
            TextView phoneType = view.findViewById(id);
            if (phoneType != null) {
                LinearLayout container = (LinearLayout) view;
                return new BasicPhoneContactItemBinding(container, container, phone, phoneType);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
