/*
 * ViewModel that builds the overflow menu actions for the currently selected telephony call and
 * publishes them through LiveData. On creation it fetches the push device names once and builds
 * the first menu. It then rebuilds whenever an event bus call event concerns the selected call.
 * Each build asks the phone call service a series of suspend questions, adds push items according
 * to the stored device names, and adds call-control items according to how many local calls exist.
 * Any rebuild that runs before the device fetch finishes sees an empty name list and adds no push
 * items.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import androidx.lifecycle.LiveData
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.TelephonyCallManager
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.AtcCallInfo
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CallItem
import unnamed.CallMenuItem
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.MobilePhoneCallService
import androidx.lifecycle.MutableLiveData
import javax.inject.Provider
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.awaitResultCall

class TelephonyThreeDotMenuVM(
    telephonyCallManager: TelephonyCallManager,
    phoneCallSvc: MobilePhoneCallService,
    eventBus: EventBus,
    coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {

    class ViewModelFactory(
        private val viewModelProvider: Provider<TelephonyThreeDotMenuVM>
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this class is served from the injected provider; any other requested class
            // falls back to the reflective creation of NewInstanceFactory.
            if (modelClass == TelephonyThreeDotMenuVM::class.java) {
                @Suppress("UNCHECKED_CAST")
                return viewModelProvider.get() as T
            }
            return super.create(modelClass)
        }
    }

    private val callManager: TelephonyCallManager = telephonyCallManager
    private val phoneCallService: MobilePhoneCallService = phoneCallSvc
    private val eventBus: EventBus = eventBus

    private val menuItemsData = MutableLiveData<Array<CallMenuItem>>()
    private val pushDeviceNames = mutableListOf<String>()
    val menuItems: LiveData<Array<CallMenuItem>> = menuItemsData

    init {
        launch {
            // The device list is fetched once per ViewModel and never refreshed, so later builds
            // reuse these names.
            pushDeviceNames.addAll(
                phoneCallService.getDevices().awaitResultCall().pushDevices.map { it.name.name }
            )
            updateMenuItems()
        }
        // This registration is paired with the unregister call in onCleared.
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStateChanged(event: CallItem) {
        // Events with no call or no callId are dropped silently; every other event is logged, but
        // only the selected call's events trigger a rebuild.
        event.call?.let { call ->
            call.callId?.let { localCallId ->
                AppLogger.info(
                    TAG,
                    "onCallStateChanged: ${CallStateEnum.fromCall(call)}; callId: $localCallId"
                )
                if (localCallId == callManager.getSelectedCallId())
                    updateMenuItems()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    private fun updateMenuItems() {
        launch {
            // postValue allows the result to be set from whatever dispatcher runs the coroutine;
            // several posts made before delivery collapse into the latest one.
            menuItemsData.postValue(createCurrentCallMenuItems())
        }
    }

    private suspend fun createCurrentCallMenuItems(): Array<CallMenuItem> {
        // With no selected call the menu becomes an empty array, even if push devices are known.
        val currentLocalCall = callManager.getSelectedCall() ?: return emptyArray()
        val menuItems = mutableListOf<CallMenuItem>()
        val localCallId = currentLocalCall.callId

        // The same flag is passed as the third argument of both push items.
        val isCallActive =
            phoneCallService.canPushLocalCall(localCallId).awaitResultCall()

        // Device names are matched against the enum constant name, so a device named exactly
        // "Cell" adds the push-to-alternative item.
        if (pushDeviceNames.contains(AtcCallInfo.Targets.Cell.name)) {
            menuItems.add(
                CallMenuItem(
                    R.id.action_push_call_to_alternative,
                    true,
                    isCallActive
                )
            )
        }

        if (pushDeviceNames.contains(AtcCallInfo.Targets.Desk.name)) {
            menuItems.add(
                CallMenuItem(
                    R.id.action_push_call_to_desk,
                    true,
                    isCallActive
                )
            )
        }

        // Any count other than 1 or 2, such as 0 or 3, adds no call-control items, leaving only
        // the push items.
        when (callManager.getLocalCallCount()) {
            1 -> {
                val isEnabledConsultation =
                    phoneCallService.isConsultationAvailable().awaitResultCall()
                val canInitiateConsultation =
                    phoneCallService.canInitiateConsultationLocalCall().awaitResultCall()

                menuItems.add(
                    CallMenuItem(
                        R.id.action_make_new_call,
                        isEnabledConsultation,
                        canInitiateConsultation
                    )
                )

                val isCallTransferable = phoneCallService.canTransferCall(localCallId)
                    .awaitResultCall()

                menuItems.add(
                    CallMenuItem(
                        R.id.action_transfer_call,
                        true,
                        isCallTransferable
                    )
                )
            }
            2 -> {
                // If the other call is missing despite a count of 2, the whole menu is emptied,
                // dropping any push items already added.
                val otherLocalCall = callManager.getOtherLocalCall() ?: return emptyArray()
                val isOtherCallConsultationTransferAvailable =
                    phoneCallService.canConsultTransfer(localCallId).awaitResultCall()
                // Consult transfer is enabled if either of the two calls allows it
                val isEnableConsultationTransfer = when {
                    // The second query runs only when the selected call's check is false; for
                    // example, false for the selected call and true for the other call gives true.
                    isOtherCallConsultationTransferAvailable -> {
                        true
                    }
                    else -> {
                        phoneCallService.canConsultTransfer(otherLocalCall.callId).awaitResultCall()
                    }
                }

                val isCallSwappable =
                    phoneCallService.canSwapCall(localCallId).awaitResultCall()

                menuItems.add(
                    CallMenuItem(
                        R.id.action_swap_call,
                        true,
                        isCallSwappable
                    )
                )

                menuItems.add(
                    CallMenuItem(
                        R.id.action_consult_transfer,
                        true,
                        isEnableConsultationTransfer
                    )
                )

                val isMergeCallAvailable =
                    phoneCallService.isMergeCallAvailable().awaitResultCall()

                val isCallMergeable =
                    phoneCallService.canMergeCall(localCallId).awaitResultCall()
                // Merge uses the service-wide availability as its second argument and the per-call
                // check as its third.
                menuItems.add(CallMenuItem(R.id.action_merge_call, isMergeCallAvailable, isCallMergeable))
            }
        }
        // Item order is push-to-alternative, push-to-desk, then the count-specific items in the
        // order they were added.
        return menuItems.toTypedArray()
    }

    companion object {
        private const val TAG = "TelephonyThreeDotMenuViewModel"
    }
}
