/*
 * Shows a floating call bubble with the avatar and type badge of the call's conversation,
 * positioned by percentages of the screen. The constructor takes its services from the application
 * component, inflates the layout, restores or defaults the position, attaches the drag touch
 * listener, loads the avatar and registers on the event bus. Loading runs from updateAvatar to
 * showAvatar, which applies the avatar on the main scheduler, and each conversation update event
 * repeats that path. The owner calls release to unregister, drop subscriptions, cancel pending
 * lookups and take the view off the window manager.
 */
package com.torrovo.circuit.ncm.call.ui.callbubble

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AvatarFactory
import unnamed.AvatarLoader
import unnamed.CallBubbleTouchListener
import unnamed.ConversationUpdatedEvent
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DispatcherHolder
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.PercentagePosition
import unnamed.SchedulerProvider
import unnamed.DefaultSchedulerProvider
import rx.subscriptions.CompositeSubscription
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope

class CallBubbleView @JvmOverloads constructor(
  context: Context,
  stateRetention: PercentagePosition? = null,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) : FrameLayout(context, null, defStyleAttr) {

  private val bubbleAvatarView: ImageView by CoroutineUtils.bindView(this, R.id.bubble_avatar)
  private val conferenceTypeIcon: ImageView by CoroutineUtils.bindView(this, R.id.conference_type_icon)

  var isDragging = false

  private val subscriptions = CompositeSubscription()
  val windowManager: WindowManager
  private val scope: CoroutineScope
  lateinit var appResources: AppResources
  lateinit var avatarFactory: AvatarFactory
  lateinit var avatarLoader: AvatarLoader
  lateinit var schedulers: SchedulerProvider
  lateinit var eventBus: EventBus
  lateinit var callConversationManager: CircuitCallConversationManager
  lateinit var coroutineDispatchers: DispatcherProvider
  lateinit var conversationSvc: MobileConversationService
  lateinit var callControlSvc: CallControlSvc
  private var avatarTextSize: Float = 0.toFloat()
  private val dragTouchListener: CallBubbleTouchListener

  init {
    // A null system service leaves manager null, so the !! below throws NullPointerException; a
    // service of another type throws ClassCastException instead.
    val systemService = context.getSystemService(Context.WINDOW_SERVICE)
    val manager = if (systemService != null) {
      systemService as? WindowManager
        ?: throw ClassCastException("Expected value type ${WindowManager::class.java.canonicalName}. Actual is ${systemService.javaClass.canonicalName}")
    } else {
      null
    }
    windowManager = manager!!
    val applicationContext = context.applicationContext
    // The application context must be a CircuitApplication; any other type throws before any
    // service is assigned.
    val cApp = applicationContext as? CircuitApplication
      ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
    val graph = cApp.appComponent as AppComponent
    appResources = graph.appResources()
    avatarFactory = graph.getInboxSource()
    avatarLoader = graph.avatarLoader()
    schedulers = DefaultSchedulerProvider()
    eventBus = graph.eventBus()
    callConversationManager = graph.callConversationManager()
    coroutineDispatchers = DispatcherHolder()
    conversationSvc = graph.getConversationSvc()
    callControlSvc = graph.getCallControlSvc()
    View.inflate(context, R.layout.call_bubble, this)

    // Read before updateAvatar runs, because showAvatar passes this size to the avatar stream.
    avatarTextSize = appResources.getFloat(R.dimen.call_bubble_avatar_text_size)
    val sx: Int
    val sy: Int
    // Without a retained position the bubble starts at 100 and 50, the same percentage scale the
    // state getter reports.
    if (stateRetention != null) {
      val (x, y) = stateRetention.percentageCoordinates
      sx = x
      sy = y
    } else {
      sx = 100
      sy = 50
    }
    // The listener must exist before the state getter is read, since that getter takes its
    // coordinates and screen sizes from it.
    dragTouchListener = CallBubbleTouchListener(this, sx, sy)
    setOnTouchListener(dragTouchListener)

    // Created before updateAvatar, which may launch into this scope; the main dispatcher keeps
    // showAvatar on the main thread.
    scope = CoroutineUtils.createScope(CoroutineUtils.createJob() + coroutineDispatchers.mainDispatcher)
    updateAvatar()
    // Registered last, so no update event can arrive before every field is set.
    eventBus.register(this)
  }

  fun showAvatar(conversation: Conversation) {
    subscriptions.clear()
    val subscription = avatarFactory.observeAvatar(conversation, AvatarSize.LARGE, avatarTextSize)
      .subscribeOn(schedulers.ioScheduler)
      .observeOn(schedulers.mainScheduler)
      .subscribe({ avatar ->
        avatarLoader.loadAvatar(avatar as Avatar, bubbleAvatarView)
        // The badge is set again with each emitted avatar, so it follows the same conversation as
        // the picture.
        ConversationUtils.setConversationBadge(conferenceTypeIcon, conversation.type, ConversationUtils.isExpertConversation(conversation))
      }, { AppLogger.errorWithThrowable(TAG, it as Throwable) })
    // Each call replaces the previous avatar subscription in subscriptions.
    ConversationUtils.addTo(subscription, subscriptions)
  }

  fun updateAvatar() {
    val activeConv = callConversationManager.findAnyActiveConversation()
    if (activeConv != null) {
      showAvatar(activeConv)
      return
    }
    // No conversation known yet: look it up from the first active call.
    CoroutineUtils.launch(scope) {
      val calls: Array<Call>? = ConversationUtils.awaitResultCall(callControlSvc.getCalls())
      // A null or empty call list, or a conversation lookup that returns null, leaves the current
      // avatar unchanged.
      if (calls != null && calls.isNotEmpty()) {
        ConversationUtils.awaitResultCall(conversationSvc.getConversationById(calls[0].convId))?.let {
          showAvatar(it)
        }
      }
    }
  }

  // Bubble position as percentages of the screen size, exactly 0 or 100 at the edges.
  val state: PercentagePosition
    get() = PercentagePosition(
      isDragging,
      intArrayOf(
        when (dragTouchListener.layoutParams.x) {
          // The edges map to exactly 0 and 100, while other positions use the bubble's centre:
          // with screenWidth 1080, halfSize 60 and x 480, (480 + 60) / 1080 * 100 gives 50.
          0 -> 0
          dragTouchListener.maxX -> 100
          else -> CoroutineUtils.roundToInt((dragTouchListener.layoutParams.x +
            dragTouchListener.halfSize).toFloat() / dragTouchListener.screenWidth * 100)
        },
        when (dragTouchListener.layoutParams.y) {
          0 -> 0
          dragTouchListener.maxY -> 100
          else -> CoroutineUtils.roundToInt((dragTouchListener.layoutParams.y +
            dragTouchListener.halfSize).toFloat() / dragTouchListener.screenHeight * 100)
        }))

  /**
   * The event's contents are ignored, so an update to any conversation re-resolves the avatar;
   * MAIN_ORDERED delivers it on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) fun onConversationUpdated(@Suppress("UNUSED_PARAMETER") event: ConversationUpdatedEvent) {
    updateAvatar()
  }

  /** Takes the bubble off the screen and stops its updates. */
  fun release() {
    // Unregistering first stops new events from starting lookups while the subscriptions and scope
    // are being torn down.
    eventBus.unregister(this)
    subscriptions.clear()
    CoroutineUtils.cancel(scope)
    // removeView is skipped when the bubble is not attached to a window.
    if (isAttachedToWindow) windowManager.removeView(this)
  }

  /**
   * Passing null removes any drag listener set earlier.
   */
  fun setBubbleDragListener(dragListener: BubbleDragListener?) {
    dragTouchListener.dragListener = dragListener
  }

  interface BubbleDragListener {

    fun onDragFinished()
  }

  companion object { private const val TAG = "CallBubbleView" }
}
