package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.functions.Func1

/**
 * Turns the array a conversation query answers with into a stream of its conversations; a null
 * answer is an empty stream. One instance per query of SelectorManager.loadSelectorItems.
 */
object FromIterable {
    private class Items : Func1<Array<out Conversation?>?, Observable<Conversation?>> {
        override fun call(items: Array<out Conversation?>?): Observable<Conversation?> =
            Observable.from(items.orEmpty())
    }

    @JvmField val forLabel: Func1<Array<out Conversation?>?, Observable<Conversation?>> = Items()
    @JvmField val forDirect: Func1<Array<out Conversation?>?, Observable<Conversation?>> = Items()
    @JvmField val forGroup: Func1<Array<out Conversation?>?, Observable<Conversation?>> = Items()
    @JvmField val forSystemTag: Func1<Array<out Conversation?>?, Observable<Conversation?>> = Items()
    @JvmField val forList: Func1<Array<out Conversation?>?, Observable<Conversation?>> = Items()
    @JvmField val forGuests: Func1<Array<out Conversation?>?, Observable<Conversation?>> = Items()
}
