/*
 * A plain holder of the greeting list's views. The constructor is the only way to fill it and it
 * checks nothing, so the caller must pass the views of the matching layout, with the scroll view
 * as root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the voicemail greeting list (layout fragment_voicemail_setting_greeting_list):
 * the active greeting's row and the list of the other greetings.
 */
public final class FragmentVoicemailSettingGreetingListBinding {
    public final ScrollView rootView;
    public final LinearLayout voicemailActiveGreetingComplete;
    public final TextView voicemailActiveGreetingName;
    public final TextView voicemailActiveGreetingType;
    public final RecyclerView voicemailRemainingGreetingsList;

    /**
     * Null arguments are stored as they are, so a null here surfaces only when that field is used.
     */
    public FragmentVoicemailSettingGreetingListBinding(ScrollView rootView, LinearLayout voicemailActiveGreetingComplete,
                                                      TextView voicemailActiveGreetingName, TextView voicemailActiveGreetingType,
                                                      RecyclerView voicemailRemainingGreetingsList) {
        this.rootView = rootView;
        this.voicemailActiveGreetingComplete = voicemailActiveGreetingComplete;
        this.voicemailActiveGreetingName = voicemailActiveGreetingName;
        this.voicemailActiveGreetingType = voicemailActiveGreetingType;
        this.voicemailRemainingGreetingsList = voicemailRemainingGreetingsList;
    }

    /**
     * Returns the scroll view given as root, the top of the held tree.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
