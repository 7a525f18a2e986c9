/*
 * Shows the labels of one conversation and lets the user toggle them or type a new one. onAttach
 * builds a LabelPresenter for the conversation id argument, and the presenter answers through the
 * FragmentCallbacks methods here, which edit the adapter's items and make the matching notify
 * call. The presenter is attached in onStart, detached in onStop and has its input cleared in
 * onDestroy. The typed label text, the keyboard flag and the list scroll state are saved with the
 * instance and read back in onActivityCreated, after onViewCreated has made the adapter.
 */
package com.torrovo.circuit.ncm.labels.presentation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication

import unnamed.AppComponent
import unnamed.BaseExtensionFragment
import unnamed.KeyboardVisibilityWatcher
import unnamed.ConversationLabelRepository
import unnamed.DefaultSchedulerProvider
import unnamed.LabelPresenter
import unnamed.LabelAssignmentItem
import unnamed.FragmentCallbacks
import dagger.internal.MemoizedSentinel
import dagger.internal.DoubleCheck
import unnamed.CoroutineUtils
import unnamed.AppLogger
import unnamed.getStringArgumentOrEmpty

class LabelFragment : BaseExtensionFragment(), FragmentCallbacks, KeyboardVisibilityWatcher.KeyboardVisibilityListener, LabelAdapter.ViewBoundListener {

    private val coordinator by CoroutineUtils.bindView<CoordinatorLayout>(this,
        R.id.label_coordinator_layout)
    private val list by CoroutineUtils.bindView<RecyclerView>(this,
        R.id.label_recycler_view)
    private val emptyStateLayout by CoroutineUtils.bindView<View>(this,
        R.id.label_empty_state_layout)
    private val createNewLabel by CoroutineUtils.bindView<View>(this, R.id.create_new_label)

    /**
     * Registered in onActivityCreated; it reports back through onKeyboardVisibilityChanged.
     */
    private val keyboardVisibilityWatcher = KeyboardVisibilityWatcher()
    private lateinit var presenter: LabelPresenter
    /**
     * Null until onViewCreated, so each callback that touches it uses a safe call.
     */
    private var adapter: LabelAdapter? = null
    /**
     * Scroll state from a saved bundle, applied when items load; stays null on a fresh start.
     */
    private var listState: Parcelable? = null
    /**
     * True when the keyboard was last seen open; used to reopen it once the input row binds.
     */
    private var shouldShowSoftKeyboard = false

    companion object {
        const val ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID"
        private const val STATE_NEW_LABEL = "STATE_NEW_LABEL"
        private const val STATE_LIST = "STATE_LIST"
        private const val SHOULD_SHOW_SOFT_KEYBOARD = "SHOULD_SHOW_SOFT_KEYBOARD"
    }

    override fun onSignInStarted() {
        // Swaps the list for the empty-state layout while sign-in runs.
        emptyStateLayout.visibility = View.VISIBLE
        list.visibility = View.GONE
    }

    override fun onSignInFinished() {
        emptyStateLayout.visibility = View.GONE
        list.visibility = View.VISIBLE
    }

    override fun onItemAdded(item: LabelAssignmentItem) {
        // An item not in the list gives index -1, and then nothing changes.
        adapter?.let { labelAdapter ->
            val index = labelAdapter.items.indexOf(item)
            if (index >= 0) {
                labelAdapter.items.removeAt(index)
                // Adapter positions are shifted by the "new label" row
                labelAdapter.notifyItemRemoved(index + 1)
            }
        }
    }

    override fun onRefreshRequested() {
        Snackbar.make(coordinator,
            "Error",
            Snackbar.LENGTH_SHORT).show()
    }

    override fun onItemsLoaded(labels: List<LabelAssignmentItem>) {
        adapter?.let { labelAdapter ->
            labelAdapter.items.clear()
            labelAdapter.items.addAll(labels)
            labelAdapter.notifyDataSetChanged()
        }
        // Restoring only after the data is in lets the layout manager return to the saved scroll
        // position, for example after rotation.
        list.layoutManager?.onRestoreInstanceState(listState)
    }

    override fun onNewLabelBound() {
        if (shouldShowSoftKeyboard) {
            showKeyboard()
        }
    }

    override fun onKeyboardVisibilityChanged(shouldShowKeyboard: Boolean) {
        shouldShowSoftKeyboard = shouldShowKeyboard
    }

    override fun onItemChanged(index: Int, item: LabelAssignmentItem) {
        adapter?.let { labelAdapter ->
            labelAdapter.items.add(index, item)
            // The input row shifts positions by one, so index 0 in items becomes adapter position
            // 1.
            labelAdapter.notifyItemInserted(index + 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_labels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("LabelFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // These lambdas read presenter only when a row is tapped, and onAttach has set it before
        // the view exists.
        adapter = LabelAdapter({ item, checked -> presenter.selectItem(item, checked) },
            { name -> presenter.setQuery(name) }, this)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Tapping create-new-label shows the list in place of the empty state, as onSignInFinished
        // does.
        createNewLabel.setOnClickListener {
            onSignInFinished()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        keyboardVisibilityWatcher.register(activity, this)
        savedInstanceState?.also { bundle ->
            adapter?.typedTextNewLabel = bundle.getString(STATE_NEW_LABEL, "")
            shouldShowSoftKeyboard = bundle.getBoolean(SHOULD_SHOW_SOFT_KEYBOARD)
            listState = bundle.getParcelable(STATE_LIST)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        val app = applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type " +
                CircuitApplication::class.java.canonicalName + ". Actual is " +
                applicationContext?.javaClass?.canonicalName)
        val component = (app.appComponent as AppComponent).self
        // Id that LabelActivity put into the arguments.
        val conversationId = getStringArgumentOrEmpty(ARG_CONVERSATION_ID)
        val interactorSentinel = MemoizedSentinel()
        val presenterSentinel = MemoizedSentinel()
        // The repository is built first because the presenter takes it as its interactor.
        val labelPresenter = synchronized(presenterSentinel) {
            val interactor = synchronized(interactorSentinel) {
                ConversationLabelRepository(component.conversationService()).also {
                    DoubleCheck.reentrantCheck(interactorSentinel, it)
                }
            }
            LabelPresenter(this, interactor, conversationId,
                component.getEventBusWrapper().eventBus,
                DefaultSchedulerProvider()).also {
                DoubleCheck.reentrantCheck(presenterSentinel, it)
            }
        }
        presenter = labelPresenter
        with(presenter) { submit() }
    }

    override fun onStart() {
        super.onStart()
        // Paired with detach in onStop, so the presenter is attached only while the fragment is
        // started.
        presenter.attach()
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's input when the fragment is destroyed, unlike the detach in
        // onStop.
        presenter.clearInput()
    }

    override fun onDestroyView() {
        AppLogger.info("LabelFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onCleared() {
        // Leaves the screen the same way the up button does.
        navigateBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                // Returning true marks the up tap as handled, so it is not passed on further.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onActivityCreated reads back into the adapter.
        outState.putCharSequence(STATE_NEW_LABEL, adapter?.typedTextNewLabel)
        outState.putBoolean(SHOULD_SHOW_SOFT_KEYBOARD, shouldShowSoftKeyboard)
        // The scroll state is read back in onActivityCreated and applied in onItemsLoaded.
        list.layoutManager?.let {
            outState.putParcelable(STATE_LIST, it.onSaveInstanceState())
        }
    }
}
