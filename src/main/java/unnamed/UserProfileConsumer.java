/*
 * Both kinds read the fragment held in target. Kind 0 needs the fragment's profileBaseInfoManager
 * and appResources to be initialized, and feeds the user to the header info, the name view and the
 * phone number adapter. Kind 1 passes the user's email and the hosting activity to the profile
 * view model, which launches work on its io dispatcher only when the meeting status setting is
 * enabled.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.ncm.userprofile.view.PhoneNumbersUserProfileFragment;
import com.torrovo.circuit.ncm.userprofile.viewmodel.PhoneNumbersUserProfileVM$launchAcquireMSTokenActivity$1;

import net.mirivio.protobuf.user.User;
import kotlin.jvm.internal.Intrinsics;

// Observers of the profile user in PhoneNumbersUserProfileFragment: kind 0 shows the
// loaded user (or leaves on failure), kind 1 starts the meeting status lookup.
public final class UserProfileConsumer<T> implements Consumer {

    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object obj) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                // Any kind other than 0 or 1 raises the NullPointerException that throw null
                // produces.
                throw null;
            }
            // A null user emitted to kind 1 is ignored.
            if (obj != null) {
                PhoneNumbersUserProfileFragment phoneNumbersUserProfileFragment = (PhoneNumbersUserProfileFragment) this.target;
                User it = (User) obj;
                PhoneNumbersProfileViewModel profileViewModel = phoneNumbersUserProfileFragment.getProfileViewModel();
                BaseActivity2 requireActivity = ((PhoneNumbersUserProfileFragment) this.target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                String emailAddress = it.getEmailAddress();
                Intrinsics.checkNotNullExpressionValue(emailAddress, "it.emailAddress");
                profileViewModel.getClass();
                Intrinsics.checkNotNullParameter(requireActivity, "activity");
                Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
                AppLogger.log("PhoneNumbersUserProfileVM", "loadMeetingStatus()");
                // When the meeting status setting is off, the log line is the only effect of this
                // call.
                if (profileViewModel.meetingStatusSettings.isEnabled()) {
                    CoroutineUtils.launch(profileViewModel, profileViewModel.dispatchers.io(), null, new PhoneNumbersUserProfileVM$launchAcquireMSTokenActivity$1(profileViewModel, requireActivity, emailAddress, null), 2, null);
                    return;
                }
                return;
            }
            return;
        }
        User resource = (User) obj;
        // For kind 0, a null user ends the screen. The error toast appears only when a context is
        // available, but the fragment finishes with a back result in either case.
        if (resource == null) {
            Context context = ((PhoneNumbersUserProfileFragment) this.target).getContext();
            if (context != null) {
                ConversationUtils.showToast(context, R.string.res_UnexpectedError);
            }
            PhoneNumbersUserProfileFragment.finishWithBackResult((PhoneNumbersUserProfileFragment) this.target);
            return;
        }
        PhoneNumbersUserProfileFragment fragment = (PhoneNumbersUserProfileFragment) this.target;
        ProfileBaseInfoManager profileBaseInfoManager = fragment.profileBaseInfoManager;
        if (profileBaseInfoManager != null) {
            // The header info is updated before appResources is checked, so an uninitialized
            // appResources fails after this update has already taken effect.
            profileBaseInfoManager.updateLocalUserInfo(resource, ((Number) fragment.avatarTextSizeLazy.getValue()).floatValue());
            TextView textView = ((PhoneNumbersUserProfileFragment) this.target).getBinding().name;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.name");
            AppResources appResources = ((PhoneNumbersUserProfileFragment) this.target).appResources;
            if (appResources != null) {
                textView.setText(RxUtils.getUserDisplayName(appResources, resource, false));
                PhoneNumberAdapter phoneNumberAdapter = (PhoneNumberAdapter) ((PhoneNumbersUserProfileFragment) this.target).phoneNumbersAdapterLazy.getValue();
                phoneNumberAdapter.getClass();
                Intrinsics.checkNotNullParameter(resource, "user");
                // Replacing the adapter's user and calling notifyChanged makes the list rebind
                // with the new user.
                phoneNumberAdapter.user = resource;
                phoneNumberAdapter.dataObserver.notifyChanged();
                return;
            }
            // These Kotlin helpers throw when a lateinit property was never set, so the throw null
            // after each one is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("appResources");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("profileBaseInfoManager");
        throw null;
    }

    /**
     * kind selects the observer and must be 0 or 1; target must be the
     * PhoneNumbersUserProfileFragment.
     */
    public UserProfileConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
