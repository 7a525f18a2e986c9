/*
 * Implements SettingsStore by delegating each read or write to one of five injected services,
 * mostly returning the service call unchanged. There are three exceptions. Immediate forwarding is
 * converted into an Observable with null replaced by an empty default. Routing options are
 * converted to a Single. The desk check reads the push-device result in place and returns a plain
 * Boolean.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import com.torrovo.circuit.sdk.model.RoutingOption
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.call.AtcCallInfo
import net.mirivio.protobuf.user.User
import rx.Observable
import rx.Single

class TelephonyCallRepository(
    private val userProfileSvc: UserProfileService,
    private val callControlSvc: CallControlSvc,
    private val cstaSvc: MobileCstaService,
    private val telephonySettingsSvc: MobileTelephonySettingsService,
    private val voicemailSvc: VoicemailService
) : SettingsStore {

    override fun observeVoicemailEnabled(): ResultCall<Boolean> {
        return voicemailSvc.isVoicemailEnabled()
    }

    override fun observeForwardingData(): Observable<ForwardingData> {
        // A null forwarding result becomes a default ForwardingData, so subscribers never receive
        // null.
        return cstaSvc.getForwardingImmediate().toObservable().map { it ?: ForwardingData() }
    }

    override fun observeRoutingOption(): ResultCall<String> {
        return telephonySettingsSvc.getSelectedCallRoutingOption()
    }

    override fun setRoutingOption(newSelectedRoutingOption: String): BooleanCall {
        return telephonySettingsSvc.updateRoutingOption(newSelectedRoutingOption)
    }

    override fun setBusyHandling(newBusyHandlingOption: String): BooleanCall {
        return telephonySettingsSvc.saveBusyHandlingOption(newBusyHandlingOption)
    }

    override fun observeBusyHandling(): ResultCall<String> {
        return telephonySettingsSvc.getSelectedBusyHandlingOption()
    }

    override fun observeRoutingOptions(): Single<List<RoutingOption>> {
        return telephonySettingsSvc.getRoutingOptions().toSingle()
    }

    override fun observeUser(): ResultCall<User> {
        return userProfileSvc.getLocalUserPromise()
    }

    override fun isDeskAssigned(): Boolean {
        // A null device list counts as empty and yields false. The result is true only when some
        // device's name equals the Desk target.
        return callControlSvc.getPushDevices().result().orEmpty().map { it.name }.contains(AtcCallInfo.Targets.Desk)
    }

    override fun observeVoicemailPermission(): ResultCall<Boolean> {
        return userProfileSvc.hasPermission(SystemPermission.VOICEMAIL)
    }
}
