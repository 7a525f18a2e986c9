package unnamed

/** A sign-in step's presenter: the screen it drives is [view]. */
abstract class BaseSignInPresenter<V : SignInView>(val view: V) : SignInPresenter
