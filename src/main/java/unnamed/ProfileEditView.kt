/*
 * Display operations that a profile-editing presenter drives: closing, progress, avatar, name
 * errors, title and keyboard.
 */
package unnamed

import com.torrovo.circuit.Avatar

interface ProfileEditView {

    fun close()

    fun setProgressVisible(visible: Boolean)

    fun showAvatar(avatar: Avatar)

    fun showFirstNameError(errorMessage: String)

    fun showLastNameError(errorMessage: String)

    fun showTitle(title: String)

    fun showKeyboard()
}
