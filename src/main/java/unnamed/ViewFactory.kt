package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Builds one of the app's custom views with what it needs injected; the graph keys each by the
 * view's class name (AppComponent.getViewFactories) and ViewInflaterFactory asks it when a layout
 * names that class.
 */
interface ViewFactory {
    fun create(context: Context, attrs: AttributeSet): View
}
