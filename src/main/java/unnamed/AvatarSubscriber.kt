/*
 * Callback that casts each value to Avatar and passes it to the profile edit view.
 */
package unnamed

import com.torrovo.circuit.Avatar

class AvatarSubscriber(private val adapter: ProfileEditView) : Callback<Any?> {
    override fun call(value: Any?) {
        adapter.showAvatar(value as Avatar)
    }
}
