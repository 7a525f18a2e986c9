package com.torrovo.circuit.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.registrationstate.RegistrationState
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.HuntGroupData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.MobileCstaService
import unnamed.NullableBooleanResult
import unnamed.RegistrationStateEvent
import unnamed.ToggleState
import unnamed.ProviderViewModelFactory
import unnamed.awaitCallCompletion
import unnamed.awaitResult
import unnamed.getGlobalAgentStatus
import javax.inject.Provider
import androidx.lifecycle.MutableLiveData

class DrawerMenuViewModel(
        private val telephonyService: TelephonyService,
        private val eventBus: EventBus,
        private val cstaSvc: MobileCstaService,
        dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    // Observables.
    private val mutableAgentNotReady = MutableLiveData<Boolean>()
    private val mutableConnected = MutableLiveData<Boolean>()
    private val mutableSelectedGroup = MutableLiveData<ToggleState>()
    private val mutableHuntGroups = MutableLiveData<List<HuntGroupData>>()
    private val mutableLoading = MutableLiveData(false)

    // Expose observables as LiveData.
    val liveAgentNotReady: LiveData<Boolean> = mutableAgentNotReady
    val liveConnected: LiveData<Boolean> = mutableConnected
    val liveSelectedGroup: LiveData<ToggleState> = mutableSelectedGroup
    val liveHuntGroups: LiveData<List<HuntGroupData>> = mutableHuntGroups
    val liveLoading: LiveData<Boolean> = mutableLoading

    /** Whether the drawer shows the list of hunt groups (liveLoading); the agent group row toggles it. */
    val _isHuntGroupsOpened: MutableLiveData<Boolean> get() = mutableLoading

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAgentReadyStateChanged(event: NullableBooleanResult) {
        refreshAgentState()
    }

    /**
     * Subscribing before the first refresh means a ready-state event arriving during setup still
     * triggers a refresh. onCleared undoes this subscription.
     */
    init {
        eventBus.register(this)
        refreshAgentState()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(event: RegistrationStateEvent) {
        AppLogger.debug(TAG, "state=${event.state}")
        when (event.state) {
            // Only DISCONNECTED is handled. All other states leave connected and agent-not-ready
            // unchanged.
            RegistrationState.DISCONNECTED -> {
                mutableConnected.setValue(false)
                mutableAgentNotReady.setValue(false)
            }

            else -> Unit
        }
    }

    override fun onCleared() {
        // This pairs with the subscription in init, so the event bus no longer holds this view
        // model after it is cleared.
        eventBus.unregister(this)
        super.onCleared()
    }

    private fun refreshAgentState() {
        // When this is false, both flags are reset and no hunt-group query is made.
        if (telephonyService.pendingFlag) {
            // In case telephony service is initialized, query if it
            // supports the agent status per group state API.
            launch {
                if (telephonyService.isAgentStatePerGroupSupported()) {
                    // Disable "Agent Not Ready" label.
                    mutableAgentNotReady.value = false

                    // Query the data of the hunt groups in a coroutine of the view model's scope.
                    this@DrawerMenuViewModel.launch {
                        mutableConnected.setValue(true)
                        // Any failure only marks the view model disconnected and returns early.
                        // The selected group and the hunt-group list keep their previous values.
                        val data = try {
                            val response = cstaSvc.getHuntGroupList()
                            val a = response.awaitResult()
                            a.toMutableList()
                        } catch (ioe: Exception) {
                            AppLogger.errorWithThrowable(TAG, ioe)
                            mutableConnected.setValue(false)
                            return@launch
                        }
                        // The global status is derived from the same list that is published next.
                        // Observers of the selected group are notified before the list observers.
                        mutableSelectedGroup.setValue(getGlobalAgentStatus(data))
                        mutableHuntGroups.setValue(data)
                    }
                } else {
                    // Agent State Per Group is not available.
                    mutableConnected.setValue(false)
                    mutableAgentNotReady.setValue(true)
                }
            }
        } else {
            // In case telephony service is not initialized, reset the state.
            mutableConnected.setValue(false)
            mutableAgentNotReady.setValue(false)
        }
    }

    /**
     * A failed request is logged and the agent state is queried again, so the switch shown to the
     * user is reset to the server state.
     */
    fun onHuntGroupSwitchClick(isReady: Boolean, huntGroup: HuntGroupData) {
        launch {
            try {
                val response = cstaSvc
                    .setAgentState(isReady, huntGroup.pilotDn)
                response.awaitCallCompletion()
            } catch (ioe: Exception) {
                AppLogger.errorWithThrowable(TAG, ioe)
                refreshAgentState()
            }
        }
    }

    /**
     * Creation is delegated to a ProviderViewModelFactory built from the given provider.
     */
    class ViewModelFactory(
            private val viewModelProvider: Provider<DrawerMenuViewModel>
    ) : ViewModelProvider.Factory {
        private val factory = ProviderViewModelFactory(viewModelProvider)
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            factory.create(modelClass)
    }

    companion object {
        private const val TAG = "DrawerMenuVM"
    }
}
