/*
 * Hosts a conversation feed and chooses between a guest feed and a regular conversation fragment,
 * based on the launching intent. onCreate first pulls its services from the application's
 * AppComponent and inflates the layout with its navigation drawer. It then routes the intent into
 * fragment_container and puts a topic-listing panel into the end-side drawer. onNewIntent routes
 * each later intent the same way. The class also serves as the fragments' callback target: it
 * starts calls through CallActivity, reports and closes the drawer, and opens the drawer when a
 * TopicsListingEvent arrives. When the activity is finishing, it asks the conversation service to
 * discard older threads and clears the shared CollapsedThreads overrides.
 */
package com.torrovo.circuit.ncm.feed.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.topicslisting.TopicListingPanelFragment
import kotterknife.binder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseCircuitActivity
import unnamed.CallVideoManager
import unnamed.NavigationDrawerController
import unnamed.ConversationFragment
import unnamed.ConversationItemActions
import unnamed.ActionNames
import unnamed.ConversationServiceHolder
import unnamed.AppComponent
import unnamed.DrawerController
import unnamed.FeatureChecker
import unnamed.CollapsedThreads
import unnamed.IntentExtras
import unnamed.AppLogger
import unnamed.MediaPlayer
import unnamed.TopicsListingEvent
import unnamed.UserSession
import unnamed.addFragment
import unnamed.replaceFragment
import unnamed.startUserProfile

class ConversationFeedActivity : BaseCircuitActivity(), ConversationFragment.FeedFragmentInteraction, DrawerController, ConversationItemActions {

	private val binder = binder()
	/**
	 * The drawer is looked up from the inflated layout, so it can only be read after
	 * setContentView in onCreate.
	 */
	val drawerLayout: DrawerLayout by binder.c(R.id.drawer_layout)

	/**
	 * These lateinit services are assigned only in onCreate; reading one before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var callVideoManager: CallVideoManager
	lateinit var feedVanisher: ConversationServiceHolder
	lateinit var sessionManager: FeatureChecker
	lateinit var userProfileRepository: UserSession
	lateinit var feedPlayer: MediaPlayer

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AppLogger.info(TAG, "onCreate: isFromNotifications = ${intent.getBooleanExtra(IntentExtras.FROM_NOTIFICATIONS, false)}")

		// Any Application subclass other than CircuitApplication fails here with a message naming
		// the actual class.
		val application = applicationContext as? CircuitApplication
			?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")

		// Inject dependencies from the app component
		with(application.appComponent as AppComponent) {
			// The this@ qualifier makes these assignments target the activity's own fields,
			// because inside with() the same names would resolve to properties of the component.
			this@ConversationFeedActivity.powerManagerService = powerManagerService
			this@ConversationFeedActivity.callManager = circuitCallConversationManager
			this@ConversationFeedActivity.conversationSvc = provideConversationService()
			this@ConversationFeedActivity.mEventBus = provideEventBus()
			this@ConversationFeedActivity.appResources = provideAppResources()
			this@ConversationFeedActivity.callVideoManager = provideCallVideoManager()
			// feedVanisher wraps its own provideConversationService() result; onDestroy uses it to
			// discard older threads.
			feedVanisher = ConversationServiceHolder(provideConversationService())
			sessionManager = provideFeatureChecker()
			userProfileRepository = logUploadService()
			feedPlayer = getMediaPlayer()
			provideEventBus()
		}

		setContentView(R.layout.activity_conversation_feed)
		setupToolbar()
		// The drawer controller is built after setContentView, so drawerLayout already points at
		// the inflated view.
		NavigationDrawerController(this, drawerLayout)

		// Routing runs only on first creation; after recreation the fragment manager restores the
		// existing fragment, and routing again would replace it.
		if (findViewById<View>(R.id.fragment_container) != null && savedInstanceState == null) {
			handleIntent(intent)
		}

		// The panel receives the conversation id, which may be null. It is built every time but
		// added only when the drawer slot is empty on first creation.
		val contactListFragment = TopicListingPanelFragment().apply { arguments = bundleOf(IntentExtras.CONVERSATION_ID to intent.getStringExtra(IntentExtras.CONVERSATION_ID)) }
		if (supportFragmentManager.findFragmentById(R.id.right_navigation_view) == null && savedInstanceState == null) {
			addFragment(contactListFragment, R.id.right_navigation_view, null)
		}
	}

	/**
	 * super.onNewIntent does not call setIntent, so `intent` keeps the original launch intent;
	 * onDestroy still reads the conversation id from it.
	 */
	override fun onNewIntent(intent: Intent) {
		AppLogger.info(TAG, "onNewIntent")
		super.onNewIntent(intent)
		handleIntent(intent)
	}

	override fun onBackPressed() {
		// The player is reset on every back press, including one that only closes the drawer.
		feedPlayer.reset()
		if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
			drawerLayout.closeDrawer(GravityCompat.END)
		} else {
			super.onBackPressed()
		}
	}

	override fun onDestroy() {
		AppLogger.info(TAG, "onDestroy")
		super.onDestroy()
		// isFinishing keeps this cleanup from running when the activity is destroyed only for a
		// configuration change.
		if (isFinishing) {
			val conversationId = intent.getStringExtra(IntentExtras.CONVERSATION_ID)
			if (!conversationId.isNullOrEmpty()) {
				// execute() runs only if discardOlderThreads returns a non-null result.
				feedVanisher.conversationService.discardOlderThreads(conversationId)?.execute()
			}
			// Clearing happens under the CollapsedThreads class lock so it cannot interleave with
			// other code that locks it.
			synchronized(CollapsedThreads::class.java) {
				CollapsedThreads.overrides.clear()
			}
		}
	}

	override fun startCall(conversationId: String, localVideoType: VideoType) {
		// The video type is stored on the shared manager before CallActivity starts, so the
		// outgoing call can pick it up.
		callVideoManager.currentVideoType = localVideoType
		startActivity(Intent(this, CallActivity::class.java)
			.putExtra(IntentExtras.CONVERSATION_ID, conversationId)
			.putExtra(IntentExtras.CALL_STATE, UiCallState.OUTGOING_CALL.value))
	}

	override fun startGroupCall(conversationId: String) {
		startActivity(Intent(this, CallActivity::class.java)
			.putExtra(IntentExtras.CONVERSATION_ID, conversationId)
			.putExtra(IntentExtras.CALL_STATE, UiCallState.OUTGOING_GROUP_CALL.value))
	}

	/**
	 * The END edge is the drawer holding the topic-listing panel in right_navigation_view.
	 */
	override fun isDrawerOpen() = drawerLayout.isDrawerOpen(GravityCompat.END)

	// Closes the right-hand drawer
	override fun closeDrawer() = drawerLayout.closeDrawer(GravityCompat.END)

	fun swipeCallVoiceAction(view: View) {
	}

	private fun handleIntent(intent: Intent) {
		var extras = intent.extras
		// With no extras, nothing is routed and the current fragment stays.
		if (extras == null || extras.isEmpty) return
		val bundle: Bundle
		// Three actions copy the extras into a new Bundle and add the user id plus one flag; any
		// other action passes the extras through unchanged.
		when (intent.action) {
			ActionNames.SHOW_CONVERSATION_GUEST_ACTION -> {
				bundle = Bundle(extras).apply {
					putBoolean(IntentExtras.IS_GUEST, true)
					putString(IntentExtras.USER_ID, userProfileRepository.userId)
				}
				extras = bundle
			}
			ActionNames.DIAGNOSTIC_REQUEST_ACTION -> {
				bundle = Bundle(extras).apply {
					putSerializable(IntentExtras.IS_DIAGNOSTIC_REQUEST, true)
					putString(IntentExtras.USER_ID, userProfileRepository.userId)
				}
				extras = bundle
			}
			ActionNames.SHOW_CONVERSATION_AND_SHARE_DATA_ACTION -> {
				bundle = Bundle(extras).apply {
					putString(IntentExtras.USER_ID, userProfileRepository.userId)
					putBoolean(IntentExtras.SHARE_DATA, true)
				}
				extras = bundle
			}
		}
		// IS_GUEST defaults to false. For example, SHOW_CONVERSATION_GUEST_ACTION sets it to true
		// and leads to the guest fragment, while DIAGNOSTIC_REQUEST_ACTION leads to
		// ConversationFragment.
		if (extras.getBoolean(IntentExtras.IS_GUEST)) {
			val fragment = ConversationGuestFeedFragment().apply { arguments = extras }
			replaceFragment(fragment, R.id.fragment_container)
		} else {
			val fragment = ConversationFragment().apply { arguments = extras }
			// Only the regular feed fragment is replaced under FEED_FRAGMENT_TAG, so it can later
			// be found by that tag.
			replaceFragment(fragment, R.id.fragment_container, FEED_FRAGMENT_TAG)
		}
	}

	/**
	 * MAIN_ORDERED queues delivery on the main thread, so the drawer opens there even when the
	 * event is posted from elsewhere.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	fun onTopicsListingIconClicked(event: TopicsListingEvent) {
		drawerLayout.openDrawer(GravityCompat.END)
	}

	override fun onUserClicked(conversationId: String, userId: String, fromListing: Boolean) {
		startUserProfile(userId)
	}

	override fun updateToolbarStyle(isInMeetingDrawerOpened: Boolean) {
		// Background and overflow icon switch together: a white toolbar gets the dark three-dots
		// icon, and the primary color gets the light one.
		getToolbar().setBackgroundResource(if (isInMeetingDrawerOpened) R.color.white else R.color.primary)
		val newIconId = if (isInMeetingDrawerOpened) R.drawable.icon_three_dots_menu_dark else R.drawable.icon_three_dots_menu
		getToolbar().overflowIcon = getDrawable(newIconId)
	}

	companion object {
		private const val TAG = "ConversationFeedActivity"
		private const val FEED_FRAGMENT_TAG = "FEED_FRAGMENT_TAG"
	}

}
