/*
 * Shows a banner for the connection state held by the view model. In onAttach it builds the
 * factory from the application's component and starts observing the state with the fragment as
 * lifecycle owner. onViewCreated supplies the banner view that the observer writes to, and
 * onResume asks the view model to refresh. Offline and connecting show uppercase text in their own
 * colours, while connected hides the banner.
 */
package com.torrovo.circuit.connectivity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.connectivitystate.ConnectivityState
import unnamed.AppLogger
import unnamed.ConnectivityViewModel
import unnamed.ConnectivityViewModelFactory
import java.util.Locale

class ConnectivityFragment : Fragment(R.layout.fragment_connectivity) {

    /**
     * Assigned in onAttach and must be set before viewModel is first read, because the lazy
     * delegate calls the factory lambda at that point.
     */
    private lateinit var connectivityVMFactory: ConnectivityViewModelFactory

    private val viewModel by viewModels<ConnectivityViewModel> { connectivityVMFactory }

    private var connectivityView: ConnectivityView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appContext = context.applicationContext
        when (appContext) {
            is CircuitApplication -> {
                val component = appContext.appComponent
                connectivityVMFactory = ConnectivityViewModelFactory(component.getEventBusWrapper(), component.callManager, component.networkManager())
                // With the fragment as owner, LiveData delivers values only while the fragment is
                // at least started, which comes after onViewCreated has set connectivityView; if
                // the view is still null, the update is skipped.
                viewModel.connectivityState.observe(this) {
                    it?.let {
                        connectivityView?.also { connView ->
                            when (it) {
                                ConnectivityState.OFFLINE -> {
                                    // Uppercased using the device's default locale.
                                    connView.text = connView.context.resources.getString(R.string.res_Offline).uppercase(Locale.getDefault())
                                    connView.setTextColor(connView.context.getColor(R.color.red))
                                    connView.setBackgroundColor(connView.context.getColor(R.color.light_grey))
                                    connView.visibility = View.VISIBLE
                                }
                                ConnectivityState.CONNECTING -> {
                                    connView.text = connView.context.resources.getString(R.string.res_Connecting).uppercase(Locale.getDefault())
                                    connView.setTextColor(connView.context.getColor(R.color.primaryDark))
                                    connView.setBackgroundColor(connView.context.getColor(R.color.light_grey))
                                    connView.visibility = View.VISIBLE
                                }
                                // Set to GONE rather than left empty, so the connected state takes
                                // no layout space.
                                ConnectivityState.CONNECTED -> connView.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            else -> throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${appContext?.javaClass?.canonicalName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        connectivityView = view.findViewById(R.id.connectivity_view)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after the observer was registered in onAttach.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "ConnectivityFragment"
    }

}
