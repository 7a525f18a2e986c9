package unnamed

import com.torrovo.circuit.Avatar

class IconsLoadedAction<T>(private val request: IconsPresenter.Request) : d06<T> {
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
