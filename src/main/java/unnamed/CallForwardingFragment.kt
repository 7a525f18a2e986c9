/*
 * Shows the call forwarding switch with its number and wires it to a presenter built in onAttach
 * from the application's AppComponent services, with the host activity acting as router. The calls
 * depend on lifecycle order: onAttach creates the presenter, onViewCreated attaches this view and
 * makes the presenter the switch's click listener, onResume starts it and onStop stops it. The
 * presenter reports back through showForwarding and showError.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ui.DescriptionSwitchCompat
import kotterknife.Binder
import kotterknife.binder

class CallForwardingFragment : BaseExtensionFragment(), ForwardingView {

    /**
     * Reading this before onAttach has run, or after an onAttach that found no activity, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ForwardingPresenter

    val binder: Binder = binder()

    val toggleForwarding: DescriptionSwitchCompat by binder.c(R.id.toggle_forwarding_number)

    override fun showForwarding(isEnabled: Boolean, number: String) {
        // Both widgets come from the bound toggle view, so this needs the fragment's view to
        // exist.
        toggleForwarding.getSwitchCompat().isChecked = isEnabled
        toggleForwarding.getDescriptionTextView().text = number
    }

    override fun showError(message: String) {
        // Uses the host activity as context and shows the message for LENGTH_LONG.
        val toast = Toast.makeText(activity , message ,Toast.LENGTH_LONG)
        toast.show()
    }

    /**
     * The presenter is assigned only on this path, and every later lifecycle method reads it. Host
     * activity must implement CallForwardingRouter, otherwise this throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            if (it is CallForwardingRouter) {
                val application = context.applicationContext
                // A null here falls through to the throw below, whose message then names the
                // actual class or null.
                val circuitApplication = (application as? CircuitApplication)
                if (circuitApplication != null) {
                    // Throws ClassCastException if the component is not AppComponent.
                    val self = (circuitApplication.appComponent as AppComponent).self
                    val router = it
                    val cstaService = self.getMobileCstaService()
                    val interactor = CallForwardingRepository(cstaService)
                    val schedulers = DefaultSchedulerProvider()
                    val resourceWrapper = self.getResourceWrapper()
                    presenter =
                        ForwardingPresenterImpl(
                            router,
                            interactor,
                            schedulers,
                            resourceWrapper
                        )
                    // Returning here is the only way to skip the ClassCastException below.
                    return
                }
                val clazz  = CircuitApplication::class.java
                throw ClassCastException("Expected value type " + clazz.canonicalName + ". Actual is " + application?.javaClass?.canonicalName)
            } else {
                throw ClassCastException("${it::class.java.simpleName} don't implement CallForwardingContract.Router.")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_call_forwarding_settings, container, false)
        setActionBarStyle(BackActionBarConfig(requireContext(), R.string.res_CallForwardingSettingsGroupTitle))
        return view
    }

    override fun onDestroyView() {
        AppLogger.info("CallForwardingFragment","onDestroyView")
        super.onDestroyView()
    }

    override fun onResume() {
        // start runs on every resume but stop runs only in onStop, so a pause followed by a resume
        // without a stop calls start twice in a row.
        presenter.start()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("CallForwardingFragment","onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before the listener is set, so the presenter has its view before
        // any switch click can reach it.
        presenter.attachView(this)
        toggleForwarding.setOnSwitchClickListener(presenter)
    }
}
