/*
 * Binds the call screen's layout. inflate builds the tree from R.layout.fragment_telephony_call
 * with no parent and passes it to bind, which looks up five required views in turn, from the call
 * screen container down to the call toolbar, and only then builds the holder. Any view that is not
 * found stops the lookup at that point, and bind throws a NullPointerException whose message names
 * the missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrovo.circuit.R;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyMediaToolbar;
import com.torrovo.circuit.ncm.call.ui.CallTransitionScreenLayout;

/**
 * Holds the views of the phone call screen (layout fragment_telephony_call): the pager of calls with
 * its indicator dots, the transition screen shown while a call connects and the call toolbar.
 */
public final class FragmentTelephonyCallBinding {
    public final RelativeLayout rootView;
    public final FrameLayout callScreenContainer;
    public final ViewPager swipeCallViewPager;
    public final TabLayout viewpagerIndicatorDots;
    public final CallTransitionScreenLayout transitionScreenView;
    public final TelephonyMediaToolbar conversationCallToolbar;

    /**
     * Public and unchecked: values passed here directly skip bind's null checks, so a holder can
     * be built with null views.
     */
    public FragmentTelephonyCallBinding(RelativeLayout rootView, FrameLayout callScreenContainer, ViewPager swipeCallViewPager,
                                        TabLayout viewpagerIndicatorDots, CallTransitionScreenLayout transitionScreenView,
                                        TelephonyMediaToolbar conversationCallToolbar) {
        this.rootView = rootView;
        this.callScreenContainer = callScreenContainer;
        this.swipeCallViewPager = swipeCallViewPager;
        this.viewpagerIndicatorDots = viewpagerIndicatorDots;
        this.transitionScreenView = transitionScreenView;
        this.conversationCallToolbar = conversationCallToolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentTelephonyCallBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_* attributes are not applied.
        return bind(inflater.inflate(R.layout.fragment_telephony_call, null, false));
    }

    /**
     * The lookups are nested, so each view is searched for only after every earlier one was found.
     */
    public static FragmentTelephonyCallBinding bind(View view) {
        // viewId is updated before each lookup, so on failure it names the first missing view.
        int viewId = R.id.call_screen_container;
        FrameLayout callScreenContainer = view.findViewById(viewId);
        if (callScreenContainer != null) {
            viewId = R.id.swipe_call_view_pager;
            ViewPager swipeCallViewPager = view.findViewById(viewId);
            if (swipeCallViewPager != null) {
                viewId = R.id.viewpager_indicator_dots;
                TabLayout viewpagerIndicatorDots = view.findViewById(viewId);
                if (viewpagerIndicatorDots != null) {
                    viewId = R.id.transition_screen_view;
                    CallTransitionScreenLayout transitionScreenView = view.findViewById(viewId);
                    if (transitionScreenView != null) {
                        viewId = R.id.conversation_call_toolbar;
                        TelephonyMediaToolbar conversationCallToolbar = view.findViewById(viewId);
                        if (conversationCallToolbar != null) {
                            // The cast requires the layout's root to be a RelativeLayout; any
                            // other root type throws ClassCastException here, after all five views
                            // were found.
                            return new FragmentTelephonyCallBinding((RelativeLayout) view, callScreenContainer, swipeCallViewPager,
                                    viewpagerIndicatorDots, transitionScreenView, conversationCallToolbar);
                        }
                    }
                }
            }
        }
        // For example, with the pager present but no indicator dots, viewId is still
        // viewpager_indicator_dots here, and the message ends in id/viewpager_indicator_dots.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
