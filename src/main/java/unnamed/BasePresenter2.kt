package unnamed

/** A sign-in step's presenter: the screen it drives is [view]. */
abstract class BasePresenter2<V : SignInView>(val view: V) : SignInPresenter
