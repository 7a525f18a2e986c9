/*
 * Shows a guest's view of one conversation inside ConversationFeedActivity. onAttach builds a feed
 * subcomponent and the view-model factory, and this must happen before the lazily created view
 * model is first read in onViewCreated. onCreateView inflates the layout, checks every required
 * view and keeps them in mBinding until onDestroyView. The fragment observes the view model's
 * conversation and call-state LiveData. It starts loading the conversation named in its arguments
 * and refreshes the swipe action bar child on each resume.
 */
package com.torrovo.circuit.ncm.feed.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import unnamed.ConversationFeedUpdater
import unnamed.ConversationUpdateListener
import unnamed.AppComponent
import unnamed.FragmentBackListener
import unnamed.GuestArgsHelper
import unnamed.IntentExtras
import unnamed.ItemViewHolder
import unnamed.LocalUserLeftSubscriber
import unnamed.AppLogger
import unnamed.PresenceActionBar
import javax.inject.Provider

class ConversationGuestFeedFragment : Fragment() {

	/**
	 * The factory is assigned in onAttach; the view model is created on first access, which
	 * happens in onViewCreated.
	 */
	private val guestFeedViewModel by viewModels<LocalUserLeftSubscriber> { guestFeedViewModelFactory }
	/**
	 * Returns null when no child has this tag, and throws if the tag belongs to a fragment of
	 * another type.
	 */
	val swipeActionBarFragment: SwipeActionBarFragment?
		get() {
			val fragment = childFragmentManager.findFragmentByTag(SwipeActionBarFragment::class.java.simpleName) ?: return null
			return fragment as? SwipeActionBarFragment
				?: throw ClassCastException("Expected value type ${SwipeActionBarFragment::class.java.canonicalName}. Actual is ${fragment.javaClass.canonicalName}")
		}

	/**
	 * Non-null only between onCreateView and onDestroyView, which keeps view references from
	 * outliving the view.
	 */
	var mBinding: ItemViewHolder? = null
	val guestFeedEvents = PresenceActionBar()
	lateinit var guestFeedViewModelFactory: LocalUserLeftSubscriber.ViewModelFactory

	var argsHelper: GuestArgsHelper? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val applicationContext = context.applicationContext
		val application = applicationContext as? CircuitApplication
			?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")

		// Inject dependencies from the NCM subcomponent
		val ncmComponent = AppComponent.CvFeedSubcomponentFactory(application.appComponent as AppComponent).createFeedSubcomponent()
		// The provider is created and stored only if the subcomponent has none yet; since a new
		// subcomponent is built on each attach, this cache lives only as long as that
		// subcomponent.
		var provider: Provider<LocalUserLeftSubscriber>? = ncmComponent.localUserLeftSubscriberProvider
		if (provider == null) {
			provider = AppComponent.FeedSubcomponent.FeedSectionProvider<LocalUserLeftSubscriber>(ncmComponent.appComponent, ncmComponent.self, 0)
			ncmComponent.localUserLeftSubscriberProvider = provider
		}
		guestFeedViewModelFactory = LocalUserLeftSubscriber.ViewModelFactory(provider)
		ncmComponent.appComponent.provideEventBus()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		// Holds the fragment arguments, which the conversation id is read from in
		// onActivityCreated.
		argsHelper = GuestArgsHelper(arguments)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.ncm_conversation_feed_is_guest, null, false)
		// missingId moves forward with each successful lookup, so the exception names the first
		// absent view. For example, if conv_feed_guest_join is missing, the message names
		// conv_feed_guest_join.
		var missingId = R.id.conv_feed_guest_icon
		val guestIcon = view.findViewById<ImageView>(R.id.conv_feed_guest_icon)
		if (guestIcon != null) {
			missingId = R.id.conv_feed_guest_join
			val guestJoin = view.findViewById<TextView>(R.id.conv_feed_guest_join)
			if (guestJoin != null) {
				missingId = R.id.conv_feed_guest_text
				val guestText = view.findViewById<TextView>(R.id.conv_feed_guest_text)
				if (guestText != null) {
					// The root view must be a LinearLayout; it is passed to ItemViewHolder both as
					// the root and as a layout.
					val rootLayout = view as LinearLayout
					val swipeActionBarHolder = view.findViewById<FragmentContainerView>(R.id.swipe_action_bar_holder)
					if (swipeActionBarHolder != null) {
						mBinding = ItemViewHolder(rootLayout, guestIcon, guestJoin, guestText, rootLayout, swipeActionBarHolder)
						return rootLayout
					}
					missingId = R.id.swipe_action_bar_holder
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		AppLogger.info(TAG, "onViewCreated()")
		super.onViewCreated(view, savedInstanceState)

		// Observers are bound to viewLifecycleOwner, so they are removed with the view and not
		// duplicated when the view is recreated.
		guestFeedViewModel.conversationLiveData.observe(viewLifecycleOwner, ConversationFeedUpdater(this))
		guestFeedViewModel.callState.observe(viewLifecycleOwner, FragmentBackListener(this))

	}
	override fun onResume() {
		super.onResume()
		// Does nothing when the swipe action bar child has not been added.
		swipeActionBarFragment?.updateSwipeCallFrame()
	}
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		guestFeedViewModel.run {
			// The id is null when the arguments or the key are absent, and then nothing is loaded.
			val conversationId = argsHelper?.args?.getString(IntentExtras.CONVERSATION_ID, null)
			if (conversationId != null)
				// The conversation is requested only when isLoadComplete() returns true.
				if (feedRepository.isLoadComplete())
					feedRepository.loadConversation(conversationId, ConversationUpdateListener(this))
		}
	}

	override fun onDestroyView() {
		AppLogger.info(TAG, "onDestroyView()")
		super.onDestroyView()
		mBinding = null
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
		// The up button defers to the host's back handling instead of popping anything itself.
		android.R.id.home -> {
			activity?.onBackPressed()
			true
		}

		else -> super.onOptionsItemSelected(item)
	}

	companion object {
		private const val TAG = "ConversationGuestFeedFragment"
	}

}
