/*
 * Hosts the conversations container layout and connects two presenters to it: one for snoozing
 * notifications and one for call forwarding. Both presenters are built in onViewCreated from the
 * component held by the application. The forwarding presenter gets this fragment as its view
 * callbacks and router, so it calls back here to show or hide the forwarding notice, show the
 * forwarding dialog or open the number search screen. The lifecycle methods then drive both
 * presenters: attach and start in onStart, detach and stop in onStop, and cancel forwarding loads
 * when the view is destroyed.
 */
package com.torrovo.circuit.main.conversationcontainer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.settings.forwarding.search.ForwardingNumberSearchActivity
import com.torrovo.circuit.ui.widgets.SnoozeNotificationsView
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseExtensionFragment
import unnamed.CallForwardingEventPresenter
import unnamed.CallForwardingPresenter
import unnamed.DefaultSchedulerProvider
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DisableClickListener
import unnamed.EditClickListener
import unnamed.SnoozePresenter
import unnamed.SnoozeController
import unnamed.CallForwardingViewCallbacks
import unnamed.ForwardingRouter
import unnamed.createBinder
import androidx.appcompat.app.AlertDialog

class ConversationsContainerFragment : BaseExtensionFragment(), CallForwardingViewCallbacks, ForwardingRouter {

    private val binder = createBinder(this)

    /**
     * A click asks the forwarding presenter to open its dialog; showForwardingNotice and
     * hideForwardingNotice switch this view between VISIBLE and GONE.
     */
    private val callsForwardingView: View by binder.c(R.id.call_forwarding_enabled_item)
    private val snoozeNotificationsView: SnoozeNotificationsView by binder.c(R.id.conversation_snooze_notifications_view)

    /**
     * Assigned only inside onViewCreated's activity block; onStart and onStop read it, and a
     * lateinit read before assignment throws.
     */
    lateinit var snoozePresenter: SnoozePresenter
    /**
     * Declared as the event presenter type, but it holds a CallForwardingPresenter that is built
     * with this fragment as its callbacks.
     */
    internal lateinit var forwardingEventPresenter: CallForwardingEventPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false, so the inflated view is only returned; the fragment manager adds
        // it to the container.
        return inflater.inflate(R.layout.fragment_conversation_container, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info("ConversationsContainerFragment", "onDestroyView")
        super.onDestroyView()
        // Loads are cancelled only after the base class has torn down the view.
        forwardingEventPresenter.cancelLoads()
    }

    override fun onStart() {
        super.onStart()
        forwardingEventPresenter.onStart()
        snoozePresenter.attach()
    }

    override fun onStop() {
        super.onStop()
        forwardingEventPresenter.onStop()
        snoozePresenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("ConversationsContainerFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // With no activity, nothing is built or wired, and both presenters stay unassigned.
        activity?.let { activity ->
            // The presenters are built from the component held by the application
            val applicationContext = activity.applicationContext
            // as? yields null for any other application type; the thrown message then names the
            // expected class and the actual one.
            val application = applicationContext as? CircuitApplication
                    ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
            // Also throws ClassCastException if appComponent is not an AppComponent.
            val component = (application.appComponent as AppComponent).self

            val snoozeView = snoozeNotificationsView
            val userProfileSvc = component.getUserProfileSvc()
            val myUserProfileRepository = component.myUserProfileRepository()
            val snoozeSchedulers = DefaultSchedulerProvider()
            val snoozeEventBus = component.eventBus()
            // The controller wraps the snooze view, so the presenter updates that view through it.
            snoozePresenter = SnoozePresenter(SnoozeController.SnoozeControllerImpl(snoozeView), userProfileSvc, myUserProfileRepository,
                    snoozeEventBus, snoozeSchedulers)

            val circuitResources = component.resources()
            val cstaSvc = component.getCstaSvc()
            // Each presenter gets its own DefaultSchedulerProvider instance rather than sharing the
            // snooze one.
            val forwardingSchedulers = DefaultSchedulerProvider()
            val forwardingEventBus = component.eventBus()
            // Passing this lets the presenter call showForwardingDialog, showForwardingNotice,
            // hideForwardingNotice and openForwardingNumberSearch on this fragment.
            forwardingEventPresenter = CallForwardingPresenter(this, cstaSvc, forwardingSchedulers,
                    circuitResources, forwardingEventBus)

            callsForwardingView.setOnClickListener {
                forwardingEventPresenter.openForwardingDialog()
            }

            snoozeNotificationsView.setOnClickListener {
                // Uses the child fragment manager, so the snooze UI is scoped to this fragment.
                ConversationUtils.showSnoozeNotifications(childFragmentManager, snoozePresenter)
            }

            // Binding happens after both click listeners are set.
            forwardingEventPresenter.bind(this)
        }
    }

    override fun openForwardingNumberSearch() {
        // If the fragment is detached, context is null and no activity starts.
        context?.let { ctx ->
            ctx.startActivity(Intent(ctx, ForwardingNumberSearchActivity::class.java))
        }
    }

    override fun showForwardingDialog(message: String) {
        // Both button listeners get this same presenter instance: Disable and Edit report back to
        // it.
        val presenter = forwardingEventPresenter
        val b = AlertDialog.Builder(requireActivity())
        b.setTitle(R.string.res_CallForwardingSettingsGroupTitle)
        b.setMessage(message)
        b.setPositiveButton(R.string.res_Disable, DisableClickListener(presenter))
        b.setNegativeButton(R.string.res_Edit, EditClickListener(presenter))
        // A null listener means Cancel only dismisses the dialog.
        b.setNeutralButton(R.string.res_Cancel, null)
        b.show()
    }

    override fun showForwardingNotice() {
        callsForwardingView.visibility = View.VISIBLE
    }

    override fun hideForwardingNotice() {
        callsForwardingView.visibility = View.GONE
    }
}
