/*
 * Resolves a request service from an interactor class name string.
 */
package unnamed

interface InteractorProvider {
    fun provide(interactorClassName: String): RequestService
}
