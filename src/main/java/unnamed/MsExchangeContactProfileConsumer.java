/*
 * One Consumer class serves two observers of the fragment, chosen by kind. target holds the
 * MsExchangeContactProfileFragment, and the emitted value is cast to Void, so it carries no data.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.torrovo.circuit.R;
import com.torrovo.circuit.ncm.userprofile.view.MsExchangeContactProfileFragment;
import com.torrovo.circuit.ncm.userprofile.viewmodel.MsExchangeHandleMsalAuthenticationKt;
import kotlin.jvm.internal.Intrinsics;

// Observers for MsExchangeContactProfileFragment: kind 0 starts MSAL authentication,
// kind 1 shows an error toast and navigates back.
public final class MsExchangeContactProfileConsumer<T> implements Consumer {

    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object obj) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                // Any kind other than 0 or 1 ends here with the NullPointerException raised by
                // throw null.
                throw null;
            }
            Void signal = (Void) obj;
            Toast.makeText(((MsExchangeContactProfileFragment) this.target).getContext(), R.string.res_UnexpectedError, Toast.LENGTH_SHORT).show();
            ComponentActivity activity = ((MsExchangeContactProfileFragment) this.target).getActivity();
            // When the fragment has no activity, the toast is the only effect.
            if (activity != null) {
                activity.onBackPressed();
                return;
            }
            return;
        }
        Void signal = (Void) obj;
        MsExchangeContactProfileFragment msExchangeContactProfileFragment = (MsExchangeContactProfileFragment) this.target;
        MsExchangeContactProfileVM viewModel = msExchangeContactProfileFragment.getViewModel();
        androidx.fragment.app.FragmentActivity requireActivity = ((MsExchangeContactProfileFragment) this.target).requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // getClass throws a NullPointerException if getViewModel returned null, before
        // authentication can begin.
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(requireActivity, "activity");
        // Authentication starts with the hosting activity. requireActivity throws if the fragment
        // is not attached.
        MsExchangeHandleMsalAuthenticationKt.handleMsalAuthentication(viewModel, requireActivity);
    }

    /**
     * kind must be 0 or 1, and target must be the fragment; otherwise accept fails with a
     * ClassCastException.
     */
    public MsExchangeContactProfileConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
