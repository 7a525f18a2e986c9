/*
 * Shows a menu of seven call actions whose visibility, enabled state and text colour follow each
 * list emitted by the view model's menuItems. A tap on any item sends that view's id to a listener
 * and then dismisses the dialog. The listener and the view model factory are both set in onAttach.
 * The factory must be injected there before onViewCreated first reads viewModel.
 */
package com.torrovo.circuit.fragments.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyThreeDotMenuVM
import javax.inject.Inject
import kotterknife.Binder
import unnamed.AppLogger
import unnamed.BaseDialogFragment
import unnamed.IndexSelectionListener
import unnamed.createBinder

class TelephonyBottomMenuDialogFragment : BaseDialogFragment() {

    /**
     * Taken from the parent fragment in preference to the host context. If neither implements
     * IndexSelectionListener, any value assigned from outside is kept. It is cleared again in
     * onDetach.
     */
    var listener: IndexSelectionListener? = null

    @Inject
    lateinit var viewModelFactory: TelephonyThreeDotMenuVM.ViewModelFactory

    /**
     * The view model is created lazily on first access in onViewCreated, so viewModelFactory must
     * already be injected by then.
     */
    private val viewModel by viewModels<TelephonyThreeDotMenuVM> { viewModelFactory }

    private val binder: Binder = createBinder(this)

    private val pushCallToDeskItem by binder.c<View>(R.id.action_push_call_to_desk)
    private val pushCallToAlternativeItem by binder.c<View>(R.id.action_push_call_to_alternative)
    private val makeCallItem by binder.c<View>(R.id.action_make_new_call)
    private val swapCallItem by binder.c<View>(R.id.action_swap_call)
    private val transferCallItem by binder.c<View>(R.id.action_transfer_call)
    private val consultTransferItem by binder.c<View>(R.id.action_consult_transfer)
    private val mergeCallItem by binder.c<View>(R.id.action_merge_call)
    /**
     * One shared instance serves all seven items, and onClick tells them apart only by view id.
     */
    private val clickListener: View.OnClickListener = MenuItemClickListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is IndexSelectionListener) {
            listener = parentFragment as IndexSelectionListener
        } else if (context is IndexSelectionListener) {
            listener = context
        }
        val applicationContext = context.applicationContext
        // A non-CircuitApplication application context fails fast with a ClassCastException naming
        // the actual class, so injection never runs on the wrong type.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        application.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.telephony_call_bottom_menu_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        // Bound to viewLifecycleOwner, so observation stops with the view and is registered again
        // each time the view is recreated.
        viewModel.menuItems.observe(viewLifecycleOwner) { menuItems ->
            if (menuItems == null) return@observe

            // initial reset
            pushCallToDeskItem.visibility = View.GONE
            pushCallToAlternativeItem.visibility = View.GONE
            // The reset runs on every emission, so an item present in an earlier list but missing
            // from the new one does not stay visible.
            makeCallItem.visibility = View.GONE
            swapCallItem.visibility = View.GONE
            transferCallItem.visibility = View.GONE
            consultTransferItem.visibility = View.GONE
            mergeCallItem.visibility = View.GONE

            pushCallToDeskItem.setVisibility(View.GONE)
            pushCallToAlternativeItem.setVisibility(View.GONE)

            // Entries whose itemId matches none of the seven ids are skipped. If an id appears
            // twice, the later entry wins. Example: a list holding only swap with visible=true and
            // enabled=false leaves swap shown, disabled and grey, and every other item gone.
            menuItems.forEach { menuItem ->
                val item = when(menuItem.itemId) {
                    R.id.action_consult_transfer -> consultTransferItem
                    R.id.action_make_new_call -> makeCallItem
                    R.id.action_merge_call -> mergeCallItem
                    R.id.action_push_call_to_alternative -> pushCallToAlternativeItem
                    R.id.action_push_call_to_desk -> pushCallToDeskItem
                    R.id.action_swap_call -> swapCallItem
                    R.id.action_transfer_call -> transferCallItem
                    else -> return@forEach
                }
                item.visibility = if (menuItem.visible) View.VISIBLE else View.GONE
                item.isEnabled = menuItem.enabled
                // Disabled text items are shown greyed out
                if (item is TextView) {
                    // Only TextView items are recoloured. Any other view type changes only its
                    // enabled state.
                    val color = if (menuItem.enabled) {
                        requireContext().getColor(R.color.charcoal)
                    } else {
                        Color.GRAY
                    }
                    item.setTextColor(color)
                }
            }
        }
        // Listeners are attached to all seven items regardless of the menu list, but Android
        // delivers no clicks to views that are GONE or disabled.
        super.onViewCreated(view, savedInstanceState)
        pushCallToDeskItem.setOnClickListener(clickListener)
        pushCallToAlternativeItem.setOnClickListener(clickListener)
        makeCallItem.setOnClickListener(clickListener)
        swapCallItem.setOnClickListener(clickListener)
        transferCallItem.setOnClickListener(clickListener)
        consultTransferItem.setOnClickListener(clickListener)
        mergeCallItem.setOnClickListener(clickListener)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onDetach() {
        // Dropping the reference stops the detached dialog from calling into, or holding on to,
        // the former parent or activity.
        listener = null
        super.onDetach()
    }

    companion object {

        private const val TAG = "TelephonyBottomMenuDialogFragment"
    }

    inner class MenuItemClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The id passed on is the item's layout id, such as R.id.action_swap_call. The dialog
            // is dismissed even when there is no listener.
            listener?.onIndexSelected(v.id)
            dismiss()
        }
    }
}
