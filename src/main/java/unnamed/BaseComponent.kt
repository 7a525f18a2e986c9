/*
 * Bundles a view, router and interactor; attach and detach do nothing unless overridden.
 */
package unnamed

abstract class BaseComponent<VIEW, ROUTER, INTERACTOR>(
    val view: VIEW,
    val router: ROUTER,
    val interactor: INTERACTOR
) {

    open fun attach() {}

    open fun detach() {}
}
