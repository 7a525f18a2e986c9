package com.torrovo.circuit.ncm.telephony

import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.user.TelephonyData
import rx.Single
import rx.functions.Func1
import unnamed.AppLogger
import unnamed.DispatcherHolder
import unnamed.DispatcherProvider
import unnamed.MobileCstaService
import unnamed.MobilePhoneCallService
import unnamed.awaitResultCall
import unnamed.toSingle
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext

@Suppress("unused")
class TelephonyService(
    private val phoneCallService: MobilePhoneCallService,
    private val cstaService: MobileCstaService,
    private val callManager: CircuitCallConversationManager,
    coroutineDispatchers: DispatcherProvider
) : CoroutineScope {
    /**
     * Throws ClassCastException unless the provider is a DispatcherHolder. All launched work runs
     * on its IO dispatcher.
     */
    override val coroutineContext: CoroutineContext =
        Job() + (coroutineDispatchers as DispatcherHolder).ioDispatcher

    var telephonyData: TelephonyData? = null
    val huntGroupStatusEvents: MutableLiveData<Boolean> = MutableLiveData()
    val huntGroupAgentStatus: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) }

    /** Whether telephony is available to the user and whether it is down, as /telephony/data last said. */
    val telephonyAvailable = TelephonyFlag()
    val telephonyDown = TelephonyFlag()

    /** A flag that screens observe; set from any thread. */
    class TelephonyFlag : MutableLiveData<Boolean>(false) {
        fun update(value: Boolean) = postValue(value)
    }

    /** Whether telephony is set up for the user: /telephony/data said it is available to them. */
    val pendingFlag: Boolean get() = telephonyData?.telephonyAvailableForUser == true
    private var pendingFlagAlt: Boolean = false
    @Volatile
    private var agentStatePerGroupSupported: Boolean? = null

    /**
     * Returns false while telephonyData is null, as does isTelephonyUp.
     */
    @Synchronized
    fun isTelephonyDown() = telephonyData?.state == TelephonyData.State.DOWN

    @Synchronized
    fun isTelephonyUp() = telephonyData?.state == TelephonyData.State.UP

    @Synchronized
    fun arePhoneCallsAvailable(): Boolean {
        return telephonyData?.phoneCallsAvailable == true
    }

    /**
     * Denied at once while the current call is not a telephony call.
     * Otherwise the local (non-remote) calls are counted:
     * localCalls=0 : asks whether a new phone call may be initiated
     * localCalls=1 : asks whether a consultation call may be initiated
     * localCalls>=2 : default deny
     */
    fun observePhoneCallPermitted(): Single<Boolean> {
        // The strict `== false` check means that when there is no current call (null), the calls
        // are still counted rather than denied.
        return if (callManager.activeCall?.isTelephonyCall == false) {
            Single.just(false)
        } else
            phoneCallService.getPhoneCalls()
                .toSingle()
                .map(NonRemoteCallCounter)
                .flatMap {
                    when (it) {
                        0 -> phoneCallService.canInitiatePhoneCall().toSingle()
                        1 -> phoneCallService.canInitiateConsultationLocalCall().toSingle()
                        else -> Single.just(false)
                    }
                }
    }

    object NonRemoteCallCounter : Func1<Array<Call>, Int> {
        override fun call(calls: Array<Call>): Int {
            // Remote calls are ignored. For example, 3 calls with 2 remote count as 1, which leads
            // to the consultation check.
            return calls.filterNot { it.isRemote }.size
        }
    }

    /**
     * A successful answer is cached. A failed query yields false without caching, so the next call
     * queries again. Concurrent callers may both query before the cache is set.
     */
    /** The answer cached by the last query (see below); false until one succeeded. */
    val isAgentStatePerGroupSupported: Boolean get() = agentStatePerGroupSupported ?: false

    suspend fun isAgentStatePerGroupSupported(): Boolean = agentStatePerGroupSupported
        ?: try {
            cstaService.isSetAgentStatePerGroupSupported().awaitResultCall().also {
                agentStatePerGroupSupported = it
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("TelephonyService", e)
            false
        }

    fun setHuntGroupAgentStatus() {
        launch {
            try {
                // Overwrites any cached value. On failure the previous value is kept.
                agentStatePerGroupSupported = cstaService.isSetAgentStatePerGroupSupported().awaitResultCall()
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("TelephonyService", e)
            }
        }
    }


}
