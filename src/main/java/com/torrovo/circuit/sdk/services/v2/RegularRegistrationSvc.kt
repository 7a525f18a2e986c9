/*
 * Declares the registration operations of the service named mobileRegistrationSvc, and every
 * method is annotated with jsEngineMode REGULAR. The interface implements RegistrationStateSource,
 * so code holding that type reaches the state function through registrationState and pingServer
 * through connectivity. Calls that only succeed or fail return BooleanCall, and the rest return
 * ResultCall typed to their data.
 */
package com.torrovo.circuit.sdk.services.v2

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.registrationstate.RegistrationState

import net.mirivio.protobuf.guest.RegionInfo
import net.mirivio.protobuf.user.User

import unnamed.BooleanCall
import unnamed.JsFunction
import unnamed.JsPromiseFunction
import unnamed.JsResultParser
import unnamed.JsServiceCall
import unnamed.JsStringArgument
import unnamed.RegistrationStateSource
import unnamed.JsService
import unnamed.ResultCall

@JsService(serviceName = "mobileRegistrationSvc")
interface RegularRegistrationSvc : RegistrationStateSource {

    /**
     * JsStringArgument maps the state result to a RegistrationState.
     */
    @JsServiceCall(functionName = "state", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    override fun registrationState(): ResultCall<RegistrationState>

    /**
     * The Kotlin name and the function name differ here, because connectivity is bound to
     * pingServer.
     */
    @JsServiceCall(functionName = "pingServer", jsEngineMode = JsEngineMode.REGULAR)
    override fun connectivity(): BooleanCall

    /**
     * go2Sleep, wakeUp, reconnect and disconnect take no arguments and name no result mapper.
     */
    @JsServiceCall(functionName = "go2Sleep", jsEngineMode = JsEngineMode.REGULAR)
    fun go2Sleep(): BooleanCall

    @JsServiceCall(functionName = "reconnect", jsEngineMode = JsEngineMode.REGULAR)
    fun reconnect(): BooleanCall

    @JsServiceCall(functionName = "disconnect", jsEngineMode = JsEngineMode.REGULAR)
    fun disconnect(): BooleanCall

    @JsServiceCall(functionName = "wakeUp", jsEngineMode = JsEngineMode.REGULAR)
    fun wakeUp(): BooleanCall

    /** Renews the registration with the server while the connection stays as it is. */
    @JsServiceCall(functionName = "refreshRegistration", jsEngineMode = JsEngineMode.REGULAR)
    fun refreshRegistration(): BooleanCall

    @JsPromiseFunction(functionName = "getRegions", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getRegions(regionCode: String): ResultCall<Array<RegionInfo>>

    @JsServiceCall(functionName = "logout", jsEngineMode = JsEngineMode.REGULAR)
    fun logout(): BooleanCall

    /**
     * The only method mapped by JsResultParser. It also carries its own JsService annotation, so
     * its service name is set apart from the interface's. It returns the User for the given host,
     * clientId, userId and token.
     */
    @JsFunction(
        functionName = "setupConnectionsAdapter",
        jsEngineMode = JsEngineMode.REGULAR,
        resultMapper = JsResultParser::class
    )
    @JsService(serviceName = "")
    fun setupConnectionsAdapter(host: String, clientId: String, userId: String, token: String): ResultCall<User>

    @JsServiceCall(functionName = "getMaxUploadSize", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getMaxUploadSize(): ResultCall<Long>

    /**
     * The capability is passed as an enum value rather than a raw string.
     */
    @JsServiceCall(functionName = "checkClientSettingsCapability", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun checkClientSettingsCapability(capability: ClientSettingsCapability): ResultCall<Boolean>

    /**
     * blName holds the name wrapped in double quotes, so FCM's value is five characters long,
     * quote marks included. It is internal, so only this module can read it.
     */
    enum class ClientSettingsCapability constructor(internal val blName: String) {
        FCM("\"FCM\"")
    }
}
