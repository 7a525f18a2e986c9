/*
 * Abstract element that answers lookups for key gb5 and for the polymorphic key a, which casts to
 * tf5. Lookup and removal follow the same key rules. k wraps each continuation in a dj5 bound to
 * this element.
 */
package unnamed

abstract class tf5 : db5(gb5), gb5
{
    companion object a : eb5<gb5, tf5>(gb5, { it as? tf5 })

    abstract fun f0(context: hb5, block: Runnable)

    open fun g0(context: hb5): Boolean
    {
        return this !is nh5
    }

    // Throws ClassCastException unless the continuation is a dj5; q runs only when p returns
    // non-null.
    override fun g(continuation: fb5<*>)
    {
        val taskContext = (continuation as dj5<*>).p()
        taskContext?.q()
    }

    override fun <E : hb5.a> get(key: hb5.b<E>): E?
    {
        if (key is eb5<*, *>)
        {
            // A polymorphic key matches when it is this element's key or has it as its base key
            val elementKey = this.key
            if (elementKey === key || key.b === elementKey)
            {
                // The key's cast yields null for a non-tf5, and get then falls through to null.
                val element = key.d.invoke(this) as hb5.a?
                if (element is hb5.a)
                {
                    return element as E
                }
            }
        } else if (gb5 === key)
        {
            return this as E
        }
        return null
    }

    override fun <T> k(continuation: fb5<T>): fb5<T>
    {
        return dj5(this, continuation)
    }

    // Mirrors get: returns EmptyHb5 exactly where get would return an element, and otherwise
    // returns this unchanged.
    override fun minusKey(key: hb5.b<*>): hb5
    {
        if (key is eb5<*, *>)
        {
            val elementKey = this.key
            if (elementKey === key || key.b === elementKey)
            {
                if (key.d.invoke(this) as hb5.a? != null)
                {
                    return EmptyHb5
                }
            }
        } else if (gb5 === key)
        {
            return EmptyHb5
        }
        return this
    }

    override fun toString(): String
    {
        return javaClass.simpleName + "@" + jx4.z0(this)
    }
}
