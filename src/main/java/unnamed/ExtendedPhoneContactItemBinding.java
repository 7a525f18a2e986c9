/*
 * Inflates or binds the extended_phone_contact_item layout and keeps its root and six child views
 * as fields. inflate builds the view tree, adds it to the parent if asked, and hands the tree to
 * bind. bind either returns a binding or throws, naming the first required id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torrovo.circuit.R;

/**
 * View binding of the layout extended_phone_contact_item: the first number of a phone contact,
 * with the contact's presence, name and a button that opens a conversation.
 */
public final class ExtendedPhoneContactItemBinding {

    /**
     * This is the view given to bind, cast to LinearLayout, and getRoot returns it.
     */
    public final LinearLayout rootView;
    public final LinearLayout contactInfoContainer;
    public final ImageButton conversation;
    public final TextView name;
    public final TextView phone;
    public final TextView phoneType;
    public final ImageView presence;

    private ExtendedPhoneContactItemBinding(LinearLayout rootView, LinearLayout contactInfoContainer,
            ImageButton conversation, TextView name, TextView phone, TextView phoneType, ImageView presence) {
        this.rootView = rootView;
        this.contactInfoContainer = contactInfoContainer;
        this.conversation = conversation;
        this.name = name;
        this.phone = phone;
        this.phoneType = phoneType;
        this.presence = presence;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attach set to false and added afterwards, so bind gets the
     * inflated root itself; inflating with attach set to true would return the parent instead.
     * When attachToParent is true, parent must not be null.
     */
    public static ExtendedPhoneContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.extended_phone_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so a miss reports that exact id. Lookups stop at the first
     * miss, in the order contact_info_container, conversation, name, phone, phone_type, presence.
     */
    public static ExtendedPhoneContactItemBinding bind(View view) {
        int id = R.id.contact_info_container;
        LinearLayout contactInfoContainer = view.findViewById(id);
        if (contactInfoContainer != null) {
            id = R.id.conversation;
            ImageButton conversation = view.findViewById(id);
            if (conversation != null) {
                id = R.id.name;
                TextView name = view.findViewById(id);
                if (name != null) {
                    id = R.id.phone;
                    TextView phone = view.findViewById(id);
                    if (phone != null) {
                        id = R.id.phone_type;
                        TextView phoneType = view.findViewById(id);
                        if (phoneType != null) {
                            id = R.id.presence;
                            ImageView presence = view.findViewById(id);
                            if (presence != null) {
                                // A root that is not a LinearLayout makes this cast throw
                                // ClassCastException.
                                return new ExtendedPhoneContactItemBinding((LinearLayout) view, contactInfoContainer,
                                        conversation, name, phone, phoneType, presence);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message carries the resource name of the
        // id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
