/*
 * Suspend implementation of VoicemailRepository built over the voicemail and telephony-settings
 * services. Getters return the awaited result of each service call. The voicemail limit setter
 * awaits completion only, the enabled setter awaits a result and discards it, and the
 * busy-handling and routing setters call execute().
 */
package unnamed

class VoicemailCoroutineRepository(
        private val voicemailSvc: VoicemailService,
        private val telephonySettingsSvc: MobileTelephonySettingsService) : VoicemailRepository {

    override suspend fun isCustomGreetingEnabled(): Boolean {
        return voicemailSvc.isVoicemailCustomGreetingEnabled().awaitResultCall()
    }

    override suspend fun setVoicemailLimit(limit: Int) {
        voicemailSvc.setVoicemailTimeout(limit)
                .awaitCallCompletion()
    }

    override suspend fun setVoicemailEnabled(enabled: Boolean) {
        // The awaited result is ignored, so this only suspends until the call finishes.
        voicemailSvc.setVoicemailEnabled(enabled)
                .awaitResultCall()
    }

    override suspend fun getBusyHandling(): String {
        return telephonySettingsSvc.getSelectedBusyHandlingOption().awaitResultCall()
    }

    override suspend fun getVoicemailLimit(): Int {
        return voicemailSvc.getVoicemailTimeout().awaitResultCall()
    }

    override suspend fun setBusyHandling(option: String) {
        // Whatever execute() returns is discarded.
        telephonySettingsSvc.saveBusyHandlingOption(option)
                .execute()
    }

    override suspend fun setRoutingOption(option: String) {
        telephonySettingsSvc.updateRoutingOption(option)
                .execute()
    }

    override suspend fun getRoutingOption(): String {
        return telephonySettingsSvc.getSelectedCallRoutingOption().awaitResultCall()
    }

    override suspend fun isVoicemailEnabled(): Boolean {
        return voicemailSvc.isVoicemailEnabled().awaitResultCall()
    }
}
