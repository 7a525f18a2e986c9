/*
 * Shows a titled list of dial-in bridge numbers. The title comes from a styled attribute, and each
 * number becomes a clickable row whose tel URI is handed to the listener on a tap. Rows are only
 * added, never removed, so repeated addBridgeNumbers calls append to the list. updateVisibility
 * must be called afterwards to hide the view when no rows exist.
 */
package com.torrovo.circuit.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovo.circuit.R;

import java.util.List;

import net.mirivio.protobuf.conversation.ConversationArea;

import unnamed.AppResources;
import unnamed.ConversationUtils;
import unnamed.StyleableAttrs;

public class DialInBridgeNumbersList extends LinearLayout {

    /**
     * The listener to handle dial-in details events.
     */
    public DialInInteraction listener = null;
    public final LinearLayout bridgeNumbersContainer;

    public DialInBridgeNumbersList(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, StyleableAttrs.DialInBridgeNumbersList, 0, 0);
        String primaryText;
        // Index 0 is the first attribute of the styleable array. Recycling in finally releases the
        // TypedArray even if the read throws.
        try {
            primaryText = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }

        // Inflates with this view as root, so the returned view is this layout and the lookups
        // find its new children.
        View container = inflate(getContext(), R.layout.dial_in_details_bridge_numbers_list, this);
        bridgeNumbersContainer = container.findViewById(R.id.dial_in_bridge_numbers_list);

        TextView titleTextView = container.findViewById(R.id.dial_in_bridge_numbers_title);
        // primaryText is null when the attribute is unset, which leaves the title empty.
        titleTextView.setText(primaryText);
    }

    public void addBridgeNumbers(List<ConversationArea.Result.GetJoinDetailsResult.BridgeNumber> bridgeNumbers, AppResources appResources) {

        for (ConversationArea.Result.GetJoinDetailsResult.BridgeNumber bridgeNumber : bridgeNumbers) {
            DialInDetailsItem dialInDetailsItem = new DialInDetailsItem(getContext());
            dialInDetailsItem.setItemText(bridgeNumber.getBridgeNumber());

            Pair<String, String> bridgeNumberAttributes = Pair.create(
                    ConversationUtils.getBridgeNumberLabel(appResources, bridgeNumber),
                    ConversationUtils.getBridgeNumberLanguageName(appResources, bridgeNumber));

            // Shows the label and then the language in parentheses. For example, the label Toll
            // with the language English gives "Toll (English)".
            dialInDetailsItem.setItemType(String.format("%1$s (%2$s)", bridgeNumberAttributes.first, bridgeNumberAttributes.second));
            dialInDetailsItem.setTelUri(bridgeNumber.getTelUri());

            // Reads the URI back from the row and checks the listener at click time, so a listener
            // set after the rows were built still gets the event. A null URI or a null listener
            // drops the click.
            dialInDetailsItem.setOnClickListener(v -> {
                String phoneUri = dialInDetailsItem.getTelUri();
                if (phoneUri != null && listener != null) {
                    listener.onDialInSelected(phoneUri);
                }
            });

            bridgeNumbersContainer.addView(dialInDetailsItem);
        }
    }

    public void updateVisibility() {
        // The view shows only when at least one row has been added.
        if (bridgeNumbersContainer.getChildCount() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public DialInInteraction getIDialInInteraction() {
        return listener;
    }

    public void setIDialInInteraction(DialInInteraction listener) {
        this.listener = listener;
    }

    public interface DialInInteraction {
        void onDialInSelected(String uri);
    }
}
