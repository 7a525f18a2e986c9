/*
 * Handles taps on tags in message content on the edit message screen. Each tap is logged first; a
 * hashtag then becomes the shared search keywords before search is shown, and a mention opens that
 * user's profile.
 */
package unnamed

import com.torrovo.circuit.core.helpers.CircuitContentTagHandler
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

class EditMessageTagHandler(private val fragment: EditMessageFragment) : CircuitContentTagHandler.TagClickListener {

    override fun onHashTagClicked(hashTag: String) {
        AppLogger.userAction("EditMessageFragment", "HashTag clicked: $hashTag")
        fragment.spacesSharedVM.searchKeywords.value = hashTag
        fragment.spacesSharedVM.showSearch(true)
    }

    override fun onMentionClicked(userId: String) {
        AppLogger.userAction("EditMessageFragment", "Mention clicked: $userId")
        fragment.spacesSharedVM.openProfile(userId)
    }

}
