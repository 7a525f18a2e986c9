/*
 * Turns a context and XML attributes into a FlatSwitcherEditText for code that works through the
 * ViewFactory interface.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.ui.widgets.FlatSwitcherEditText
import javax.inject.Provider

/** Inflates the message composer (FlatSwitcherEditText) with the current user and link previews. */
class FlatSwitcherEditTextFactory(
    private val userProvider: Provider<out UserSession>,
    private val linkPreviewManagerFactory: Provider<LinkPreviewManager.Factory>
) : ViewFactory {

    /**
     * Both providers are asked on each call, not at construction, so every new view gets what they
     * supply at the moment it is created.
     */
    override fun create(context: Context, attrs: AttributeSet): View =
        FlatSwitcherEditText(context, attrs, userProvider.get(), linkPreviewManagerFactory.get())
}
