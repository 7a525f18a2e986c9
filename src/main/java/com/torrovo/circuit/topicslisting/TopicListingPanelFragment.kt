/*
 * Shows one conversation's topics in a RecyclerView side panel, driven by a TopicListingViewModel
 * whose LiveData values toggle the progress bar, the empty-state text and a new-topics button.
 * onAttach builds the view-model factory and the avatar factory from the application component, so
 * both exist before the view model or adapter is first read. onViewCreated attaches the adapter,
 * registers observers tied to the view lifecycle and wires the button. Tapping a topic closes the
 * activity's end drawer and later posts a ConversationItemRequest on the view model's event bus.
 */
package com.torrovo.circuit.topicslisting

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity
import unnamed.AppLogger
import unnamed.BaseExtensionFragment
import unnamed.ConversationItemRequest
import unnamed.IntentExtras
import unnamed.ShowViewRunnable
import unnamed.TopicListAdapter
import unnamed.TopicListingViewModel
import unnamed.UserAvatarDrawableFactory
import unnamed.createBinder
import unnamed.getStringArgumentOrEmpty

internal class TopicListingPanelFragment : BaseExtensionFragment(), TopicListAdapter.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so defaultDirectAvatarFactory, which onAttach sets, is read only when onViewCreated
     * first assigns the adapter.
     */
    private val adapter by lazy { TopicListAdapter(this, defaultDirectAvatarFactory) }
    lateinit var topicListingVMFactory: TopicListingViewModel.ViewModelFactory

    private val viewBinder = createBinder(this)
    private val recyclerView: RecyclerView by viewBinder.c(R.id.topic_listing_recycler_view)
    private val emptyTopicView: TextView by viewBinder.c(R.id.empty_topic_text)
    val newTopicsButton: Button by viewBinder.c(R.id.new_topics_button)
    val progressBar: ProgressBar by viewBinder.c(R.id.topic_listing_progressbar)
    lateinit var defaultDirectAvatarFactory: UserAvatarDrawableFactory
    /**
     * The factory is read when the view model is first accessed, so any access before onAttach
     * fails on the unset lateinit property.
     */
    val topicListingViewModel: TopicListingViewModel by viewModels {
        topicListingVMFactory
    }

    /**
     * The item view's tag is parsed as an index into the current topic list, so it must hold an
     * integer string or toInt throws. A null list throws IllegalStateException, while a null entry
     * at that index does nothing. Any host other than ConversationFeedActivity throws
     * ClassCastException.
     */
    override fun onTopicClick(viewHolder: RecyclerView.ViewHolder) {
        topicListingViewModel.topics.value?.also { topicList ->
            topicList[viewHolder.itemView.tag.toString().toInt()]?.let { topic ->
                when (val activity = requireActivity()) {
                    is ConversationFeedActivity -> {
                        activity.drawerLayout.closeDrawer(Gravity.END)
                        // The request is posted on the main looper 350 ms after the drawer close
                        // is started, with true as its third argument.
                        handler.postDelayed({
                            topicListingViewModel.eventBus.post(
                                ConversationItemRequest(
                                    topic.conversationId,
                                    topic.threadId,
                                    true
                                )
                            )
                        }, 350)
                    }
                    else -> throw ClassCastException("Expected value type ${ConversationFeedActivity::class.java.canonicalName}. Actual is ${activity::class.java.canonicalName}")
                }
            }
        } ?: throw IllegalStateException("Topic is empty")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application object must be a CircuitApplication, otherwise attaching fails with
        // ClassCastException.
        when (val app = context.applicationContext) {
            is CircuitApplication -> {
                val applicationComponent = app.appComponent
                // The topic-listing component is created from the conversationId fragment
                // argument, which is empty when missing, and the screen height in pixels.
                topicListingVMFactory = TopicListingViewModel.ViewModelFactory(
                    applicationComponent.topicListingComponent(
                        getStringArgumentOrEmpty(IntentExtras.conversationId),
                        context.resources.displayMetrics.heightPixels
                    ).topicListingViewModelProvider()
                )
                defaultDirectAvatarFactory = UserAvatarDrawableFactory()
            }
            else -> throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${app?.javaClass?.canonicalName}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_topic_listing_panel, container, false
    )

    override fun onDestroyView() {
        AppLogger.info("TopicListingPanelFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        AppLogger.info("TopicListingPanelFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter

        // Every new list hides the new-topics button and shows the progress bar. The bar is hidden
        // again only by the emptyState or refreshingState observers.
        topicListingViewModel.topics.observe(viewLifecycleOwner, Observer {
            newTopicsButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            adapter.submitList(it)
        })

        topicListingViewModel.hasNewItems.observe(
            viewLifecycleOwner,
            Observer {
                // The button is revealed and faded in only when it is not already visible and the
                // value is true. False or null leaves it as it is, so repeated true values do not
                // restart the animation.
                if (newTopicsButton.visibility != View.VISIBLE) {
                    if (it == true) {
                        newTopicsButton.visibility = View.VISIBLE
                        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
                        newTopicsButton.startAnimation(animation)
                    }
                }
            }
        )

        topicListingViewModel.emptyState.observe(
            viewLifecycleOwner,
            Observer {
                // Views are touched only while the fragment still has a view.
                if (this@TopicListingPanelFragment.view != null) {
                    emptyTopicView.visibility =
                        if (it == true) View.VISIBLE else View.GONE
                    progressBar.visibility = View.GONE
                }
            }
        )

        topicListingViewModel.refreshingState.observe(
            viewLifecycleOwner,
            Observer {
                progressBar.visibility =
                    if (it == true) View.VISIBLE else View.GONE
            }
        )

        // The scroll to the top is posted ahead of other pending main-thread messages. The button
        // is then hidden and invalidateTopics is called, and any list the view model emits
        // afterwards passes through the topics observer above.
        newTopicsButton.setOnClickListener { view ->
            handler.postAtFrontOfQueue { recyclerView.scrollToPosition(0) }
            view.visibility = View.GONE
            topicListingViewModel.invalidateTopics()
        }
    }
}
