/*
 * Reads and writes a state of type S for a given hb5 context.
 */
package unnamed

internal interface ValueStore2<S> : hb5.a {

    fun getState(context: hb5): S
    fun setState(context: hb5, suppliedState: S)
}
