/*
 * Keeps a list of voicemail greeting configs (one default entry with no file, plus one entry per
 * custom greeting from VoicemailService) and publishes the active entry and the inactive entries
 * through LiveData. initView and the VoicemailGreetingsEvent handler reload the list from the
 * service inside coroutines. The other two event handlers only move the active flag and then
 * republish. The list is shared mutable state that onGreetingClicked also reads, so a click finds
 * a config only after a rebuild has filled the list. The instance registers with the event bus
 * when it is built and unregisters in onCleared.
 */
package com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel

import androidx.lifecycle.LiveData
import com.torrovo.circuit.sdk.services.v2.BasicVoicemailCustomGreetingConfig
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CustomGreetingSwitchedEvent
import unnamed.CustomGreetingConfig
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.EventBusWrapper
import unnamed.GreetingListener
import unnamed.GreetingRequest
import unnamed.SingleLiveEvent
import unnamed.ProviderViewModelFactory
import unnamed.VoicemailGreetingsEvent
import unnamed.VoicemailService
import unnamed.awaitResultCall
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData

class VoicemailGreetingsListVM constructor(
    private val voicemailSvc: VoicemailService,
    private val eventBus: EventBus,
    private val serverUrl: String,
    coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers), GreetingListener {

    val actions = SingleLiveEvent<GreetingAction>()

    /**
     * After each rebuild, index 0 holds the default entry and the custom entries follow in the
     * map's iteration order. Indices from indexOfFirst on this list go straight into
     * setActiveConfig.
     */
    private val customGreetingConfigs = mutableListOf<CustomGreetingConfig>()

    init {
        (eventBus as EventBusWrapper).register(this)
    }

    /**
     * Keys are fileIds. The default entry has a null fileId, so it shows up under the null key
     * whenever it is inactive. Duplicate fileIds collapse because toMap keeps the last pair.
     */
    val inactiveGreetingsFileIdToNameLiveData = MutableLiveData<Map<String?, String?>>()

    private val mutableActiveGreetingLiveData = MutableLiveData<Pair<String?, String?>>()
    val activeGreetingLiveData: LiveData<Pair<String?, String?>> = mutableActiveGreetingLiveData

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: VoicemailGreetingsEvent) {
        AppLogger.debug(TAG, "onEvent: CustomGreetingsUpdatedEvent")
        launch {
            // A greetings update always triggers a full rebuild from the service's current map.
            val customGreetingMap = voicemailSvc.getVoicemailCustomGreetings().awaitResultCall()
            updateCustomGreetingList(customGreetingMap)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: GreetingRequest) {
        AppLogger.debug(TAG, "onEvent: CustomGreetingUpdatedEvent")
        launch {
            val customGreetingEnabled = voicemailSvc.isVoicemailCustomGreetingEnabled().awaitResultCall()

            // If custom greetings are disabled, the request is ignored. If no entry's uri matches
            // event.greeting, indexOfFirst gives -1, setActiveConfig only logs, and the unchanged
            // state is published again.
            if (customGreetingEnabled) {
                val pickedIdx = customGreetingConfigs.indexOfFirst { it.uri == event.greeting }

                customGreetingConfigs.setActiveConfig(pickedIdx)
                customGreetingConfigs.publishGreetings()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: CustomGreetingSwitchedEvent) {
        AppLogger.info(TAG, "onEvent: CustomGreetingEnabledEvent")
        launch {
            val customGreetingUri = voicemailSvc.getVoicemailCustomGreetingUri().awaitResultCall()

            // When switched on, the entry whose uri equals the service's current custom uri
            // becomes active. When switched off, the default entry, found by isEmpty, becomes
            // active.
            val pickedIdx = if (event.value) {
                customGreetingConfigs.indexOfFirst { it.uri == customGreetingUri }
            } else {
                customGreetingConfigs.indexOfFirst { it.isEmpty() }
            }

            customGreetingConfigs.setActiveConfig(pickedIdx)
            customGreetingConfigs.publishGreetings()
        }
    }

    /**
     * Rebuild the greeting list from the default config and the given custom greetings
     */
    private fun updateCustomGreetingList(newCustomGreetingMap: Map<String, BasicVoicemailCustomGreetingConfig>) {
        launch {
            val enabled = voicemailSvc.isVoicemailCustomGreetingEnabled().awaitResultCall()
            val customGreetingUri = voicemailSvc.getVoicemailCustomGreetingUri().awaitResultCall()
            val noRecording = voicemailSvc.isVoicemailNoRecording().awaitResultCall()
            // The default entry is active when custom greetings are off or no uri is set. For
            // example, enabled=true with a null uri still leaves the default active.
            val isEmpty = !enabled || customGreetingUri == null

            val emptyConfig = CustomGreetingConfig(
                name = null,
                noRecording = noRecording,
                isActive = isEmpty,
                fileId = null,
                uri = null
            )

            customGreetingConfigs.apply {
                clear()
                add(emptyConfig)
            }

            newCustomGreetingMap.forEach { (key, config) ->
                val downloadUrl = "https://%s/fileapi?fileid=%s".format(serverUrl, config.fileId)

                val customConfig =
                    CustomGreetingConfig(
                        name = config.name,
                        noRecording = config.noRecording,
                        isActive = enabled && downloadUrl == customGreetingUri,
                        fileId = key,
                        uri = downloadUrl
                    )

                AppLogger.debug(TAG, "updateCustomGreetingList: add custom greeting config $customConfig to member list")

                customGreetingConfigs.add(customConfig)
            }

            customGreetingConfigs.publishGreetings()
        }
    }

    override fun onGreetingClicked(fileId: String?) {
        // A null fileId matches the default entry, because its fileId is null.
        customGreetingConfigs.find { it.fileId == fileId }?.let {
            AppLogger.debug(TAG, "onGreetingClicked: customGreetingConfig $it")
            actions.setValue(GreetingAction.GreetingSelected(it))
        } ?: AppLogger.info(TAG, "onGreetingClicked: No config found for fileId $fileId")
    }

    /**
     * Load the custom greetings and rebuild the greeting list
     */
    fun initView() {
        launch {
            val customGreetings = voicemailSvc.getVoicemailCustomGreetings().awaitResultCall()
            AppLogger.debug(TAG, "initView customGreetings $customGreetings")

            // updateCustomGreetingList starts its own coroutine, so the rebuild can finish after
            // this coroutine has already ended.
            updateCustomGreetingList(customGreetings)
        }
    }

    /**
     * Publish the appropriates vales to live data after data modifications
     */
    private fun MutableList<CustomGreetingConfig>.publishGreetings() {
        val inactiveGreetingMap = filter { !it.isActive }.map { Pair(it.fileId, it.name) }.toMap()

        val pickedActiveGreetingPair = find { it.isActive }?.let { Pair(it.fileId, it.name) }

        inactiveGreetingsFileIdToNameLiveData.setValue(inactiveGreetingMap)
        // If no entry is active, the active LiveData keeps its previous value instead of being
        // cleared.
        pickedActiveGreetingPair?.let { mutableActiveGreetingLiveData.setValue(it) }
    }

    /**
     * Set the config at the given index to active
     */
    private fun MutableList<CustomGreetingConfig>.setActiveConfig(pickedIdx: Int) {
        // Callers pass indexOfFirst results, so -1 means there was no match and the active flags
        // are left untouched.
        if (pickedIdx >= 0) {

            // reset all previously active configs to false
            filter { it.isActive }.forEach {
                it.isActive = false
            }

            // Clearing every flag first ensures that at most one entry is active after this call.
            val newActiveConfig = get(pickedIdx)
            newActiveConfig.isActive = true
            AppLogger.debug(TAG, "setNewActiveGreeting: Set ${if (newActiveConfig.isEmpty()) "default" else newActiveConfig.fileId} to active greeting.")
        } else {
            AppLogger.info(TAG, "setNewActiveGreeting: Could not find desired greeting config -> cannot set to active.")
        }
    }

    public override fun onCleared() {
        // Unregistering stops the bus from delivering events to, and launching service calls from,
        // a cleared instance.
        super.onCleared()

        // unregister
        eventBus.unregister(this)
    }

    sealed class GreetingAction {
        object RefreshAction : GreetingAction()
        object DismissAction : GreetingAction()
        class GreetingSelected(val config: CustomGreetingConfig) : GreetingAction()
    }

    class Factory constructor(
        private val viewModelProvider: Provider<VoicemailGreetingsListVM>
    ) : ViewModelProvider.Factory {
        /**
         * create delegates to ProviderViewModelFactory, which builds instances from the injected
         * Provider.
         */
        private val viewModelFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactory.create(modelClass)
        }
    }

    companion object {
        private const val TAG = "VoicemailGreetingsListVM"
    }
}
