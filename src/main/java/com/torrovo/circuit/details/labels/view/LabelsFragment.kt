/*
 * Screen for viewing, assigning, unassigning and creating labels of the active space. onAttach
 * injects the view model factories from a component kept in StoreHolder; this has to happen before
 * anything reads the lazily built view models. onViewCreated then connects the list, the LiveData
 * observers, the name field and the add button. Checkbox changes return through onLabelChecked,
 * which launches assign or unassign work in the view model's spaceDetailsScope. The system back
 * press and the toolbar navigation both clear sendTrigger and the pending send on the shared view
 * model.
 */
package com.torrovo.circuit.details.labels.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.details.labels.adapter.LabelsAdapter
import com.torrovo.circuit.details.labels.viewmodel.LabelsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.ConversationUtils
import unnamed.LabelAssignmentItem
import unnamed.LabelsVmFactory
import unnamed.LabelsListObserver
import unnamed.LabelsUiStateObserver
import unnamed.LabelsViewModelFactory
import unnamed.LayoutIds
import unnamed.LabelsEnabledObserver
import unnamed.MessageDialogFragment
import unnamed.SearchState
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.getCachedInstance
import unnamed.ViewIds

class LabelsFragment : Fragment(LayoutIds.fragment_space_labels),
    LabelsAdapter.LabelCheckListener {

    /**
     * Tag passed to every AppLogger call and to hideSoftKeyboard.
     */
    private val TX = "LabelsFragment"

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    /**
     * Scoped to the activity, so other fragments in it share this instance; first access needs
     * spacesSharedVMFactory already injected.
     */
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }

    @Inject
    lateinit var labelsViewModelFactory: LabelsViewModelFactory.Factory
    /**
     * The key comes from spaceItem.spaceId, so first access also resolves the active space. The
     * cast throws ClassCastException if the injected factory is not a LabelsVmFactory.
     */
    val labelsViewModel: LabelsViewModel by viewModels {
        val factory = labelsViewModelFactory as LabelsVmFactory
        LabelsViewModelFactory(spaceItem.spaceId, factory.provider.get())
    }

    /**
     * Evaluated once; a missing active state throws IllegalArgumentException, and later changes to
     * the active state are not picked up.
     */
    private val spaceItem: SearchState by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.getActiveState() ?: throw IllegalArgumentException("spacesSharedVM must be not null")
    }

    /**
     * Created with the fragment and passes this fragment as the check listener.
     */
    val adapter : LabelsAdapter = LabelsAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Build the component on first use, then inject this fragment
        if (StoreHolder.store == null) {
            val appInjector = getCachedInstance(context, AppServiceLocator::class.java)
            StoreHolder.store = SpacesComponentImpl(appInjector)
        }
        StoreHolder.store?.injectLabels(this)

        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed; while it is enabled, back presses come here instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
    }

    override fun onDestroyView() {
        AppLogger.info(TX, "onDestroyView")
        super.onDestroyView()
    }

    private fun onBackPressed() {
        AppLogger.userAction(TX, "onBackPressed")
        // Posts null as the trigger, then turns the pending send off.
        spacesSharedVM.sendTrigger.postValue(null)
        spacesSharedVM.apply {
            setPendingSend(false)
        }
    }

    fun showMessageDialog(@StringRes titleId: Int, @StringRes messageId: Int) {
        // Hidden even when no dialog is shown, so a failure never leaves the spinner visible.
        progressBar.visibility = View.GONE
        // Showing a dialog after state is saved would throw IllegalStateException, so in that case
        // the message is dropped.
        if (!childFragmentManager.isStateSaved) {
            val title = getString(titleId)
            val message = getString(messageId)
            val dialog = MessageDialogFragment()
            dialog.arguments = bundleOf("STRING_MESSAGE" to message, "STRING_TITLE" to title)
            dialog.show(childFragmentManager, null)
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        AppLogger.info(TX, "onViewCreated")
        super.onViewCreated(v, savedInstanceState)

        requireView().findViewById<RecyclerView>(ViewIds.labels_recycler).adapter = adapter

        labelsViewModel.labels.observe(viewLifecycleOwner, LabelsListObserver<Any>(this))
        labelsViewModel.isLoading.observe(viewLifecycleOwner, LabelsEnabledObserver(this))
        labelsViewModel.uiState.observe(viewLifecycleOwner, LabelsUiStateObserver(this))

        // Compares the raw text with the stored trimmed name, stores the trimmed form and sets
        // isLoading from whether it is non-empty. Typing "  ab " stores "ab" with isLoading true;
        // clearing the field stores "" with isLoading false.
        newLabelEditText.addTextChangedListener(object : android.text.TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()

                labelsViewModel.apply {
                    if (pendingLabelName != text ) {
                        pendingLabelName = text.trim()
                        isLoading.value = pendingLabelName.isNotEmpty()
                    }
                }
             }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        requireView().findViewById<Toolbar>(ViewIds.labels_toolbar).setNavigationOnClickListener {
            onBackPressed()
            ConversationUtils.hideSoftKeyboard(requireActivity(), view, TX)
        }

        // Disabled at first, so nothing can be added before a name is typed.
        addButton.apply {
            isEnabled = false
            setOnClickListener {

                progressBar.visibility = View.VISIBLE
                isEnabled = false

                // Launched before the field is cleared.
                labelsViewModel.spaceDetailsScope.launch { labelsViewModel.addNewLabel() }

                // Clearing fires onTextChanged with an empty string, which resets pendingLabelName
                // and sets isLoading to false.
                newLabelEditText.text.clear()
                ConversationUtils.hideSoftKeyboard(requireActivity(), view, TX)
            }
        }

        // Swaps the empty-state layout for the input row; the add button starts disabled again.
        requireView().findViewById<View>(ViewIds.create_new_label).setOnClickListener {
            requireView().findViewById<LinearLayout>(ViewIds.no_labels_layout).visibility = View.GONE
            newLabelEditText.visibility = View.VISIBLE
            addButton.visibility = View.VISIBLE
            addButton.isEnabled = false
        }

    }

    /**
     * checked is the checkbox's new state; work runs in spaceDetailsScope rather than in the view
     * lifecycle.
     */
    override fun onLabelChecked(label: LabelAssignmentItem, checked: Boolean) {
        if (checked) {
            labelsViewModel.spaceDetailsScope.launch { labelsViewModel.assignLabel(label) }
        } else {
            labelsViewModel.spaceDetailsScope.launch { labelsViewModel.unassignLabel(label) }
        }
    }

    /**
     * This getter and the ones below look the view up on every access; requireView throws if
     * called while no view exists.
     */
    val addButton: ImageButton
        get() = requireView().findViewById(ViewIds.labels_add_button)

    val newLabelEditText: EditText
        get() = requireView().findViewById(ViewIds.labels_input_name)

    val progressBar: ProgressBar
        get() = requireView().findViewById(ViewIds.labels_progress)

    /** Shown instead of the list while the space has no labels. */
    val emptyLayout: LinearLayout
        get() = requireView().findViewById(ViewIds.no_labels_layout)


}
