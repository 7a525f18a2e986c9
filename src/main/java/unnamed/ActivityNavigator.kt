/*
 * Turns each profile navigation event into an action on the hosting MainActivity. A participant
 * profile opens UserProfileActivity with the participant id as an extra, and the own profile opens
 * MyProfileActivity. A space exit pops fragments off the activity's support back stack, and a null
 * event does nothing.
 */
package unnamed

import android.content.Intent
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.userprofile.MyProfileActivity
import com.torrovo.circuit.ncm.userprofile.UserProfileActivity

class ActivityNavigator<T> constructor(val activity: MainActivity) : Consumer<SpacesSharedViewModel.ProfileNavigation?> {
    override fun accept(navigation: SpacesSharedViewModel.ProfileNavigation?) {
        when (navigation) {
            is SpacesSharedViewModel.ProfileNavigation.ParticipantProfile -> {
                Intent(activity, UserProfileActivity::class.java).also {
                    it.putExtra(IntentExtras.userId, navigation.participantId)
                }.let {
                    activity.startActivity(it)
                }
            }
            is SpacesSharedViewModel.ProfileNavigation.SpaceExit -> {
                val targetFocusTags = FocusedModeHelper.screenTags
                val isLeaving = navigation.goToChatMetaDataFragment

                // Each tag from FocusedModeHelper.screenTags that is found on the back stack leads
                // to one popBackStackSafe call. When goToChatMetaDataFragment is false, a
                // BASIC_SEARCH_TAG match is skipped, so three matching tags that include it give
                // two pops.
                for (tag in targetFocusTags) {
                    if (isFragmentInBackStackByTag(activity, tag)) {
                        if (isLeaving) {
                            popBackStackSafe(activity.supportFragmentManager)
                        } else {
                            // the basic search screen stays on the back stack
                            if (tag != "BASIC_SEARCH_TAG") {
                                popBackStackSafe(activity.supportFragmentManager)
                            }
                        }
                    }
                }
            }
            SpacesSharedViewModel.ProfileNavigation.OwnProfile -> {
                val intent = Intent(activity, MyProfileActivity::class.java)
                activity.startActivity(intent)
            }
            null -> Unit
        }
    }
}
