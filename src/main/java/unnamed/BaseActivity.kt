package unnamed

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of every activity of the app: an AppCompat activity (support action bar, fragments, saved
 * state) that sets [contentLayoutId] as its content view on create when it is not 0.
 * BaseExtensionActivity and BaseCircuitActivity add the toolbar, keyboard and event bus parts.
 */
open class BaseActivity @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    AppCompatActivity(contentLayoutId)
