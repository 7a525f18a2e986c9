package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 * The activities' layout inflater factory: a view whose class name has a [ViewFactory] in
 * [viewFactories] is built by it; any other view goes to the activity's own (AppCompat) factory,
 * or to the inflater when there is none.
 */
class ViewInflaterFactory private constructor(
    private val viewFactories: Map<String, ViewFactory>,
    private val factory2: LayoutInflater.Factory2?,
    private val factory: LayoutInflater.Factory?
) : LayoutInflater.Factory2 {

    constructor(viewFactories: Map<String, ViewFactory>, delegate: LayoutInflater.Factory2) : this(viewFactories, delegate, null)

    constructor(viewFactories: Map<String, ViewFactory>, delegate: LayoutInflater.Factory) : this(viewFactories, null, delegate)

    constructor(viewFactories: Map<String, ViewFactory>) : this(viewFactories, null, null)

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        viewFactories[name]?.create(context, attrs)
            ?: factory2?.onCreateView(parent, name, context, attrs)
            ?: factory?.onCreateView(name, context, attrs)

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)
}
