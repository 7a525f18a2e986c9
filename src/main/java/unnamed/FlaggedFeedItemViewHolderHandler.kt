/*
 * Connects a flag checkbox in a feed item view to its item. bind stores the item and sets the
 * box's checked state from it. When the user toggles the box, an ItemStateKey with the item's id
 * and the new state is posted on the application's event bus. The bus is taken from the
 * application component during construction.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication

class FlaggedFeedItemViewHolderHandler(
        view: View) {

    private var flaggableItem: SelectableItem? = null
    lateinit var eventBus: EventBus

    /**
     * Before the first bind, the item is null and a toggle posts nothing.
     */
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        AppLogger.logUserAction("FlaggedFeedItemViewHolderHandler", "Flag icon")

        flaggableItem?.let {
            eventBus.post(ItemStateKey(it.getItemId(), isChecked))
        }
    }

    val flagCheckBox: CheckBox = view.findViewById(R.id.flag_btn)

    init {
        val applicationContext = view.context.applicationContext
        // Fails with a ClassCastException that names both types when the application context is
        // not a CircuitApplication.
        val application = applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName + ". Actual is " + applicationContext?.javaClass?.canonicalName)

        eventBus = application.appComponent.getEventBusWrapper()
    }

    fun bind(flaggableFeedItem: SelectableItem) {
        flaggableItem = flaggableFeedItem

        // The checked state comes from the item being bound, so a reused view shows the flag of
        // its new item.
        setCheckedSilently(flagCheckBox, checkedChangeListener, flaggableFeedItem.isSelected())
    }
}
