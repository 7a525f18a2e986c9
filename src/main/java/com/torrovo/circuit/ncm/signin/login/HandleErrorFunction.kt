/*
 * Turns a failure from the login stream into an ErrorResult that carries a message resource key,
 * so the caller gets a value it can show instead of an exception.
 */
package com.torrovo.circuit.ncm.signin.login

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.http.HttpFlowError

import unnamed.ParamFunction

class HandleErrorFunction(private val observable: LoginObservable) : ParamFunction<Throwable, LoginObservable.LoginResult> {
    override operator fun invoke(throwable: Throwable): LoginObservable.LoginResult {
        var errorResId: String
        // An HTTP error response already carries an auth code, and that code's resource name is
        // used as the key.
        if (throwable is HttpFlowError.HttpResponseError) {
            errorResId = throwable.httpResponse.authCode.resourceName
        } else if (throwable is UnknownHostException || throwable is SocketTimeoutException || throwable is SocketException) {
            // When a connection fails, the network state decides the message: with a data path,
            // the backend is blamed, and without one, the device is offline. The cast requires the
            // observable's networkManager to be a NetworkManagerImpl; any other implementation
            // throws ClassCastException here.
            errorResId = if ((observable.networkManager as NetworkManagerImpl).getNetworkState().isDatapathAvailable) {
                "res_auth_BackendUnavailable"
            } else {
                "res_NoInternetConnection"
            }
        } else {
            // Any other throwable gets the generic unexpected-error key.
            errorResId = "res_UnexpectedError"
        }

        return LoginObservable.LoginResult.ErrorResult(errorResId)
    }

}
