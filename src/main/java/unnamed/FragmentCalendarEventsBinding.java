/*
 * Plain holder of the calendar meetings screen's views under a FrameLayout root: the list, the
 * empty and permission containers, the permission label, the settings button and a progress bar.
 * Nothing is looked up or checked here; the caller passes every view, and the final fields keep
 * those references.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of today's calendar meetings (fragment_calendar_events), looked up by CalendarEventFragment.
 */
public final class FragmentCalendarEventsBinding {

    public final FrameLayout rootView;
    public final LinearLayout calendarEmptyViewContainer;
    public final RecyclerView calendarList;
    public final TextView calendarPermissionLabel;
    public final LinearLayout calendarPermissionViewContainer;
    public final TextView openSettingsTextBtn;
    public final ProgressBar progress;

    /**
     * The two containers share the type LinearLayout and the label and button share TextView, so
     * swapping either pair compiles without error.
     */
    public FragmentCalendarEventsBinding(FrameLayout rootView, LinearLayout calendarEmptyViewContainer, RecyclerView calendarList, TextView calendarPermissionLabel, LinearLayout calendarPermissionViewContainer, TextView openSettingsTextBtn, ProgressBar progress) {
        this.rootView = rootView;
        this.calendarEmptyViewContainer = calendarEmptyViewContainer;
        this.calendarList = calendarList;
        this.calendarPermissionLabel = calendarPermissionLabel;
        this.calendarPermissionViewContainer = calendarPermissionViewContainer;
        this.openSettingsTextBtn = openSettingsTextBtn;
        this.progress = progress;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
