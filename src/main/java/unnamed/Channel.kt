/*
 * Contract for sending elements of type E, directly or with a prepare handler.
 */
package unnamed

interface Channel<in E> {

    abstract fun takeResult(): Any?

    fun send(element: E)

    fun offerWithHandler(element: E, handler: LinkedListNode.PrepareOperation): ResumeTokenKey?
}
