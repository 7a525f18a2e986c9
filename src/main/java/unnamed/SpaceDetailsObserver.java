/*
 * One LiveData observer class whose selector picks one of five reactions for a
 * SpaceDetailsFragment owner, each fed a Boolean value. Selectors 0 and 3 reload the space
 * details, 4 updates the favorite state, and 1 and 2 show dialogs about leaving the space. A
 * dialog is shown only while the child FragmentManager has not saved its state, because committing
 * a fragment after state is saved throws IllegalStateException. For every selector the owner must
 * be a SpaceDetailsFragment, or the cast fails.
 */
package unnamed;

import com.torrovo.circuit.details.view.SpaceDetailsFragment;

import java.util.Objects;

import kotlin.Pair;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;

public final class SpaceDetailsObserver<T> implements Observer {
    /**
     * Fixed at construction and expected to be 0 to 4. Any other value reaches the default branch,
     * which throws a NullPointerException.
     */
    public final int selector;
    public final Object owner;

    public SpaceDetailsObserver(int i, Object obj) {
        this.selector = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object t) {
        boolean booleanValue;
        switch (this.selector) {
            case 0:
                SpaceDetailsFragment spaceDetailsFragment = (SpaceDetailsFragment) this.owner;
                // The value is cast but not read, so any change, including null, reloads the
                // details.
                Boolean newMembershipPinned = (Boolean) t;
                spaceDetailsFragment.getSpaceDetailsVM().updateSpaceDetails();
                return;
            case 1:
                // Only a non-null false shows the error dialog. Null and true do nothing.
                if (t != null && !(booleanValue = (Boolean) t)) {
                    SpaceDetailsFragment spaceDetailsFragment2 = (SpaceDetailsFragment) this.owner;
                    Objects.requireNonNull(spaceDetailsFragment2);
                    FragmentManager childFragmentManager = spaceDetailsFragment2.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    // No dialog is shown once the fragment's state is saved.
                    if (!childFragmentManager.isStateSaved()) {
                        String string = spaceDetailsFragment2.getString(StringResourceIds.res_SpaceLeave);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.res_SpaceLeave)");
                        String string2 = spaceDetailsFragment2.getString(StringResourceIds.res_UnexpectedError);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.res_UnexpectedError)");
                        Intrinsics.checkNotNullParameter(string, "title");
                        Intrinsics.checkNotNullParameter(string2, "message");
                        InfoDialogFragment leaveSpaceErrorDialog = new InfoDialogFragment();
                        // The title and message reach the dialog as bundle entries under
                        // STRING_TITLE and STRING_MESSAGE.
                        leaveSpaceErrorDialog.setArguments(BundleBuilder.bundleOf(new Pair("STRING_MESSAGE", string2), new Pair("STRING_TITLE", string)));
                        leaveSpaceErrorDialog.show(childFragmentManager, null);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (t != null) {
                    boolean booleanValue2 = (Boolean) t;
                    SpaceDetailsFragment spaceDetailsFragment3 = (SpaceDetailsFragment) this.owner;
                    // True shows a LeaveSpaceDialogFragment. False shows an info dialog with the
                    // leave-space alert message instead. Null does nothing.
                    if (booleanValue2) {
                        FragmentManager childFragmentManager2 = spaceDetailsFragment3.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                        if (!childFragmentManager2.isStateSaved()) {
                            new LeaveSpaceDialogFragment().show(childFragmentManager2, null);
                            return;
                        }
                        return;
                    }
                    FragmentManager childFragmentManager3 = spaceDetailsFragment3.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager3, "childFragmentManager");
                    if (!childFragmentManager3.isStateSaved()) {
                        String string3 = spaceDetailsFragment3.getString(StringResourceIds.res_SpaceLeave);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.res_SpaceLeave)");
                        String string4 = spaceDetailsFragment3.getString(StringResourceIds.res_LeaveSpaceAlert);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.res_LeaveSpaceAlert)");
                        Intrinsics.checkNotNullParameter(string3, "title");
                        Intrinsics.checkNotNullParameter(string4, "message");
                        InfoDialogFragment leaveSpaceAlertDialog = new InfoDialogFragment();
                        // The entries use the same keys as the error dialog in case 1, with the
                        // alert text as the message.
                        leaveSpaceAlertDialog.setArguments(BundleBuilder.bundleOf(new Pair("STRING_MESSAGE", string4), new Pair("STRING_TITLE", string3)));
                        leaveSpaceAlertDialog.show(childFragmentManager3, null);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Only true reloads the details. Null and false are ignored.
                if (t != null && ((Boolean) t).booleanValue()) {
                    SpaceDetailsFragment spaceDetailsFragment4 = (SpaceDetailsFragment) this.owner;
                    spaceDetailsFragment4.getSpaceDetailsVM().updateSpaceDetails();
                    return;
                }
                return;
            case 4:
                // Null is ignored. Any non-null value, true or false, is passed on to the
                // fragment's static updateFavoriteState.
                if (t != null) {
                    boolean booleanValue3 = (Boolean) t;
                    SpaceDetailsFragment spaceDetailsFragment5 = (SpaceDetailsFragment) this.owner;
                    SpaceDetailsFragment.updateFavoriteState(spaceDetailsFragment5, booleanValue3);
                    return;
                }
                return;
            default:
                // Throwing null raises a NullPointerException for an unknown selector.
                throw null;
        }
    }
}
