package unnamed

import com.torrovo.circuit.Avatar
import rx.functions.Action1

class IconsLoadedAction<T>(private val request: IconsPresenter.Request) : Action1<T> {
    override fun call(avatarEither: T) {
        with(request.presenter) {
            val avatar = avatarEither as Avatar
            (router as ContactActionsListener).onContactSelected(
                    request.id,
                    (interactor as AvatarProvider).getDisplayName(request.phone),
                    avatar)
        }
    }
}
