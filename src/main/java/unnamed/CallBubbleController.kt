package unnamed

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.ui.callbubble.CallBubbleMenuView
import com.torrovo.circuit.ncm.call.ui.callbubble.CallBubbleView
import com.torrovo.circuit.util.VisibilityStateData
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Manages the call bubble and the menu view that opens from it when the bubble is clicked.
 */
class CallBubbleController(private val context: Context) {
    /**
     * These fields are filled by appComponent.inject in init and must not be read before it runs.
     */
    @Inject
    lateinit var appVisibilityStateData: VisibilityStateData

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var menuViewFactory: CallBubbleMenuView.Factory

    companion object {
        /**
         * TYPE_SYSTEM_ALERT is used up to API 25. From API 26 apps must use
         * TYPE_APPLICATION_OVERLAY for overlay windows.
         */
        val overlayWindowType: Int =
            when (Build.VERSION.SDK_INT) {
                in Build.VERSION_CODES.BASE..Build.VERSION_CODES.N_MR1 -> WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                else -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
    }

    /**
     * Configuration events read this same DisplayMetrics again. The three fields below keep the
     * last seen values to compare against.
     */
    private val displayMetrics = context.resources.displayMetrics
    private var screenWidth = displayMetrics.widthPixels
    private var screenHeight = displayMetrics.heightPixels
    private var density = displayMetrics.density

    // Intent handed to the menu view to return to the active call.
    var returnToActiveCallIntent: PendingIntent? = null

    private var callBubbleView: CallBubbleView? = null
    private var callBubbleMenuView: CallBubbleMenuView? = null

    /** The bubble's menu, while the bubble is shown. */
    val menuView: CallBubbleMenuView? get() = callBubbleMenuView

    private val visibilityObserver: Observer<VisibilityStateData.State> =
        Observer {
            when (it) {
                VisibilityStateData.State.FOREGROUND -> {
                    // Close an open menu when the app returns to the foreground.
                    if (callBubbleMenuView?.state?.isActive == true) {
                        callBubbleMenuView?.cancelMenu()
                    }

                    // Remove the bubble from the window while the app is in the foreground;
                    // it is shown again once the app goes to the background.
                    callBubbleView?.let {
                        // isDragging becomes true only after addView in showBubble, so removeView
                        // is called only on a view that is in the window.
                        if (it.isDragging) {
                            it.windowManager.removeView(it)
                            it.isDragging = false
                        }
                    }
                }

                VisibilityStateData.State.BACKGROUND -> {
                    showBubble()
                }

                else -> Unit
            }
        }

    init {
        // The application context must be a CircuitApplication; otherwise this throws with the
        // actual class name.
        val application = context.applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java}. Actual is ${context.applicationContext?.javaClass?.canonicalName}"
            )
        // Injection must come before addBubble, which uses menuViewFactory and
        // appVisibilityStateData, and before registering with eventBus.
        application.appComponent.inject(this)
        addBubble(null)
        eventBus.register(this)
        appVisibilityStateData.addObserver(visibilityObserver)
    }

    @Suppress("unused")
    fun unregister() {
        eventBus.unregister(this)
        appVisibilityStateData.removeObserver(visibilityObserver)
        removeBubble()
    }

    /**
     * Remove the call bubble and its menu.
     */
    fun removeBubble() {
        callBubbleView?.release()
        callBubbleMenuView?.release()
    }

    /**
     * Create the bubble and its menu, and show the bubble if the app is not in the foreground.
     */
    private fun addBubble(position: PercentagePosition?) {
        // Every bubble gets its own menu view, and all listeners are bound to this pair.
        // Recreating the bubble therefore replaces both.
        callBubbleView = CallBubbleView(context, position).also { cb ->
            callBubbleMenuView = menuViewFactory.create(context).also { cm ->
                cb.setOnClickListener(BubbleMenuClickListener(cm, cb))
                cb.setBubbleDragListener(BubbleDragListener(cm))
                cb.addOnAttachStateChangeListener(MenuAttachListener(cm))
                cm.emptyView.setOnClickListener(EmptyViewClickListener(cm))
            }
        }

        // In the foreground the bubble stays off screen until the observer sees BACKGROUND.
        if (!appVisibilityStateData.isForeground) {
            showBubble()
        }
    }

    private fun showBubble() {
        callBubbleView?.let {
            // Needs overlay permission. The isDragging check keeps showBubble from adding the same
            // view twice.
            if (CoroutineUtils.hasOverlayPermission(it.context) && !it.isDragging) {
                it.windowManager.addView(it, it.layoutParams)
                it.isDragging = true
            }
        }
    }

    /**
     * Recreate the bubble when the screen size or density changes, e.g. on rotation.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConfigurationChangedEvent(event: ConfigurationHolder) {
        displayMetrics.let { dm ->
            val screenWidth = dm.widthPixels
            val screenHeight = dm.heightPixels
            val newDensity = dm.density

            // Compared with the values stored at the last change or at construction.
            val screenSizeChanged = screenWidth != this.screenWidth || screenHeight != this.screenHeight
            val densityChanged = density != newDensity

            if (screenSizeChanged || densityChanged) {
                // Read before removeBubble, so the recreated bubble starts at the same
                // PercentagePosition.
                val state = callBubbleView?.state
                removeBubble()
                addBubble(state)
                // The new menu view does not have the intent yet, so it is set again.
                callBubbleMenuView?.returnToActiveCallIntent = returnToActiveCallIntent
            }

            // The stored values are updated only after any recreation, so the comparison above
            // always uses the previous size.
            if (screenSizeChanged) {
                this.screenWidth = screenWidth
                this.screenHeight = screenHeight
            }
            if (densityChanged) {
                this.density = newDensity
            }
        }
    }

    /**
     * Click a bubble to open the menu pop-up.
     * Click the bubble to close the pop-up as well.
     */
    private class BubbleMenuClickListener(
        private val menuView: CallBubbleMenuView,
        private val bubbleView: CallBubbleView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A click on the bubble toggles the menu: it closes an active menu or opens it from
            // the bubble's coordinates.
            when (menuView.state.isActive) {
                true -> menuView.cancelMenu()
                else -> menuView.springIn(bubbleView.state.percentageCoordinates)
            }
        }
    }

    /**
     * Close the menu when the bubble finishes a drag.
     */
    private class BubbleDragListener(
        private val menuView: CallBubbleMenuView
    ) : CallBubbleView.BubbleDragListener {
        /**
         * Dragging while the menu is open closes it, because the menu opened at the old
         * coordinates.
         */
        override fun onDragFinished() {
            if (menuView.state.isActive) {
                menuView.cancelMenu()
            }
        }
    }

    /**
     * Update the menu's call state when the bubble is attached to the window.
     */
    private class MenuAttachListener(
        private val menuView: CallBubbleMenuView
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {
            // Runs each time the bubble is added to the window, so the menu shows the current call
            // state.
            menuView.setCallState()
        }

        override fun onViewDetachedFromWindow(v: View?) {}
    }

    private class EmptyViewClickListener(
        private val menuView: CallBubbleMenuView
    ) : View.OnClickListener {
        /**
         * A tap on the menu's emptyView closes the menu.
         */
        override fun onClick(v: View?) {
            menuView.cancelMenu()
        }
    }
}
