/*
 * Shared Rx action that accepts a Void value and does nothing.
 */
package unnamed

import rx.functions.Action1

object NoOpAction: Action1<Void?> {

    override fun call(parameter: Void?) {}
}
