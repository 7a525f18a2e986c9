package unnamed

import com.torrovo.circuit.UserAvatarColor
import com.torrovo.circuit.ncm.userprofile.view.MsExchangeContactProfileFragment

class MsExchangeContactProfileUpdater<T>(
        private val fragment: MsExchangeContactProfileFragment
) : Consumer<Any?> {
    override fun accept(data: Any?) {
        with(data as ContactProfileData?) {
            // Null data leaves every profile field as it was.
            this ?: return@with
            fragment.binding.msContactName.text = name
            fragment.binding.msContactStatusText.text = fragment.viewModel.exchangeContactLabel
            fragment.binding.msContactJobTitle.text = job
            fragment.contactInfoAdapter.value.setItems(info)
            // The avatar shows the contact's initials in grey. If contactInfo is null,
            // unauthorizedData is set to null, and then requireNotNull throws
            // IllegalArgumentException.
            fragment.binding.msContactAvatar.setImageDrawable(
                fragment.directAvatarFactory.createTextDrawable(
                    requireNotNull(fragment.viewModel.contactInfo) {
                        // signal the missing contact before failing
                        fragment.viewModel.unauthorizedData.value = null
                    }.initials,
                    textSizeInPx = fragment.avatarTextSize.value,
                    color = UserAvatarColor.GREY.avatarColor
                )
            )
        }
    }
}
