/*
 * Lets the user edit a conversation title: the field is prefilled from the fragment arguments, the
 * toolbar's navigation and menu clicks go to separate listener objects that receive this fragment,
 * and the view model's state stream drives the screen afterwards. The view-model factory is built
 * in onAttach from the application's component, and the lazy viewModels delegate is first read in
 * onViewCreated, after that. States are handled only while the fragment's view exists, because the
 * observer is tied to viewLifecycleOwner.
 */
package com.torrovo.circuit.ncm.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import unnamed.AppLogger
import unnamed.IntentExtras
import unnamed.RenameConversationCloseListener
import unnamed.RenameConversationMenuListener
import unnamed.createBinder

class RenameConversationFragment : Fragment() {

    /**
     * Assigned in onAttach. The viewModels lambda reads it when renameConvVM is first used, and
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var renameConversationVMFactory: RenameConversationVM.ViewModelFactory

    private val binder = createBinder(this)
    val editField by binder.c<EditText> (R.id.conversation_title_field)
    val toolbar by binder.c<Toolbar>(R.id.rename_conversation_toolbar)

    /**
     * Read from the arguments once, on first access. It is null when there are no arguments or no
     * such key, and setText then leaves the field empty.
     */
    val convTopic by lazy {
        arguments?.getString(IntentExtras.conversationTitle)
    }

    private val renameConvVM by viewModels<RenameConversationVM> { renameConversationVMFactory }

    /** The same view model, for the toolbar's menu listener. */
    val viewModel: Lazy<RenameConversationVM> get() = lazyOf(renameConvVM)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host application is not CircuitApplication, this stops at once with a message
        // naming both the expected and the actual class.
        val app = context.applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. " +
                        "Actual is ${context.applicationContext?.javaClass?.canonicalName}")
        val component = app.appComponent
        renameConversationVMFactory = RenameConversationVM.ViewModelFactory(component.renameConversationVMProvider())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment takes no part in the activity's options-menu callbacks.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_rename_conversation, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener(RenameConversationCloseListener(this))
        toolbar.setOnMenuItemClickListener(RenameConversationMenuListener(this))

        editField.setText(convTopic)

        // Idle disables the field and puts a spinner in place of the save item. Loading finishes
        // the host activity. Failed shows a short error toast and then finishes the activity as
        // well.
        renameConvVM.viewState.observe(viewLifecycleOwner,
                Observer { state ->
                    state?.apply {
                        if (state == RenameConversationVM.ViewState.Idle) {
                            // Disable edittext
                            editField.isEnabled = false
                            // Replace save button by spinner
                            val save = toolbar.menu.findItem(R.id.save_title)
                            // The spinner layout is inflated with a null parent, so the layout
                            // params of its root are not applied. The inflated view then becomes
                            // the save item's action view.
                            val spinnerView = LayoutInflater.from(context).inflate(R.layout.progress_spinner, null)
                            save.actionView = spinnerView
                            val spinner = save.actionView.findViewById<View>(R.id.progress_spinner)
                            spinner?.visibility = View.VISIBLE
                        } else if (state == RenameConversationVM.ViewState.Loading) {
                            activity?.finish()
                        } else if (state == RenameConversationVM.ViewState.Failed) {
                            Toast.makeText(activity?.applicationContext, R.string.res_UnexpectedError, Toast.LENGTH_SHORT).show()
                            activity?.finish()
                        }
                    }
                })
    }

    companion object {
        private const val TAG = "RenameConversationFragment"
    }

}
