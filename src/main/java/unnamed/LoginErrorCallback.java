package unnamed;

import com.torrovo.circuit.http.HttpFlowError;
import com.torrovo.circuit.sdk.core.http.HttpResponse;
import com.torrovo.circuit.ssl.CircuitCertificateException;

import rx.functions.Action1;

/**
 * The failure of the probe before the SSO login page: a server certificate the device does not
 * trust is shown to the user to accept (the page then loads again); any other error ends the
 * sign-in with its message.
 */
public final class LoginErrorCallback implements Action1<Throwable> {
    public final SsoLoginFragment fragment;

    public LoginErrorCallback(SsoLoginFragment ssoLoginFragment) {
        this.fragment = ssoLoginFragment;
    }

    @Override
    public void call(Throwable error) {
        AppLogger.errorWithThrowable("SSOLoginFragment", error);
        Throwable certificateError = error instanceof CircuitCertificateException ? error : error.getCause();
        if (certificateError instanceof CircuitCertificateException
                && ((CircuitCertificateException) certificateError).getChain() != null) {
            fragment.showCertificateWarning(((CircuitCertificateException) certificateError).getChain());
        } else if (error instanceof HttpFlowError.HttpResponseError) {
            fragment.notifyLoginError(((HttpFlowError.HttpResponseError) error).getHttpResponse().getAuthCode().getResourceName());
        } else {
            fragment.notifyLoginError(HttpResponse.AuthCode.SERVICE_EXCEPTION.getResourceName());
        }
    }
}
