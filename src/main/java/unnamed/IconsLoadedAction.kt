/*
 * Rx callback that reports the dialed contact as selected once its avatar arrives.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.common.data.NativeDial
import rx.functions.Action1

class IconsLoadedAction<T>(private val presenter: MobileBreakoutPresenter, private val dial: NativeDial) : Action1<T> {
    override fun call(avatarEither: T) {
        with(presenter) {
            val avatar = avatarEither as Avatar
            // Passes the number, display name and avatar to the router; a null number or display
            // name becomes an empty string.
            router.onContactSelected(
                    dial.phoneNumber ?: "",
                    interactor.getDisplayName2(dial) ?: "",
                    avatar)
        }
    }
}
