/*
 * Carries the Exchange contact profile's collapsing app bar, toolbar, avatar, name, job title,
 * status texts and information list, all handed in by the caller. No lookup or null checks happen
 * here; each final field keeps the exact reference passed.
 * fakeViewToFixIssueWithCollapsingToolbarLayout is a TextView like four others, so its place in
 * the argument list matters as much as theirs.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the views of the Exchange contact's profile (layout fragment_ms_exchange_contact_profile).
 * Built by MsExchangeContactProfileFragment, which looks up each view itself.
 */
public final class FragmentMsExchangeContactProfileBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView fakeViewToFixIssueWithCollapsingToolbarLayout;
    public final TextView inMeetingStatus;
    public final ImageView msContactAvatar;
    public final RecyclerView msContactInformation;
    public final TextView msContactJobTitle;
    public final TextView msContactName;
    public final TextView msContactStatusText;
    public final Toolbar msContactToolbar;

    /**
     * Parameters after rootView follow the alphabetical order of the field names. A misplaced
     * argument among the five TextViews compiles and shows its text in the wrong view.
     */
    public FragmentMsExchangeContactProfileBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            CollapsingToolbarLayout collapsingToolbar, TextView fakeViewToFixIssueWithCollapsingToolbarLayout,
            TextView inMeetingStatus, ImageView msContactAvatar, RecyclerView msContactInformation,
            TextView msContactJobTitle, TextView msContactName, TextView msContactStatusText, Toolbar msContactToolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.fakeViewToFixIssueWithCollapsingToolbarLayout = fakeViewToFixIssueWithCollapsingToolbarLayout;
        this.inMeetingStatus = inMeetingStatus;
        this.msContactAvatar = msContactAvatar;
        this.msContactInformation = msContactInformation;
        this.msContactJobTitle = msContactJobTitle;
        this.msContactName = msContactName;
        this.msContactStatusText = msContactStatusText;
        this.msContactToolbar = msContactToolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
