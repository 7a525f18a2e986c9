package unnamed

import com.torrovo.circuit.sdk.services.v2.CallControlSvc

/**
 * Gives CallVideoManager the call control service through which it changes a call's video
 * (remote video off on metered networks, ending a screen share).
 */
class CallVideoInteractor(@JvmField val api: CallControlSvc)
