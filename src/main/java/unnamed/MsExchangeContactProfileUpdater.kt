/*
 * Fills the exchange contact profile views from each non-null MsContactProfileData: the name, the
 * status label, the job title, the info list and a grey initials avatar built from the view
 * model's contact info.
 */
package unnamed

import com.torrovo.circuit.UserAvatarColor
import com.torrovo.circuit.ncm.userprofile.view.MsExchangeContactProfileFragment

class MsExchangeContactProfileUpdater<T>(
        private val fragment: MsExchangeContactProfileFragment
) : Consumer<Any?> {
    override fun accept(data: Any?) {
        with(data as MsContactProfileData?) {
            this ?: return@with
            fragment.requireBinding().msContactName.text = name
            fragment.requireBinding().msContactStatusText.text = fragment.viewModel.exchangeContactLabel
            fragment.requireBinding().msContactJobTitle.text = job
            fragment.contactInfoAdapter.submitList(info)
            // The requireNotNull block runs only when contactInfo is null. It sets
            // unauthorizedData to null before IllegalArgumentException is thrown, so the views set
            // above are already updated.
            fragment.requireBinding().msContactAvatar.setImageDrawable(
                fragment.helper.createTextDrawable(
                    requireNotNull(fragment.viewModel.contactInfo) {
                        // signal the missing contact before failing
                        fragment.viewModel.unauthorizedData.value = null
                    }.getInitials(),
                    color = UserAvatarColor.GREY.avatarColor,
                    size = fragment.avatarTextSize
                )
            )
        }
    }
}
