package unnamed

import kotlin.coroutines.CoroutineContext

// Context element that serves as its own key.
public object EmptyContext : CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {
    /**
     * Because this returns itself, looking up context[EmptyContext] finds this element.
     */
    public override val key: CoroutineContext.Key<*> get() = this
}
