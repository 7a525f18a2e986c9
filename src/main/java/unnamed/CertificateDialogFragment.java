/*
 * Base for sign-in screens that can warn about an invalid server certificate. When attached, it
 * takes its host activity as the SignInInteractionListener and fetches the app's string resources
 * from the app component. Subclasses call showCertificateWarning with the certificates found. The
 * dialog's two actions lead either to the subclass's onCertificateAccepted or to saving that
 * chain. The listener is cleared on detach, so it can only be used between onAttach and onDetach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.torrovo.circuit.R;

import java.security.cert.X509Certificate;
import java.util.List;

public abstract class CertificateDialogFragment extends BaseExtensionFragment {

    /**
     * Host activity callbacks, assigned in onAttach and null again after onDetach.
     */
    public SignInInteractionListener listener;
    public AppResources authService;

    /**
     * Navigation requests a sign-in screen sends to its host activity, which must implement this
     * to attach.
     */
    public interface SignInInteractionListener {

        void hideActionBar();
        void showActionBar();

        void showSsoLogin(String userId, String domain, String loginProvider, boolean includeDomain);
        void onSignInComplete();
        void showPasswordStep(SignInCredentials credentials, List<String> datacenters, Bundle args);
        void showEmailStepWithError(String email, String datacenter, String errorResourceName);
        void showEmailStep(SignInCredentials credentials);
        void startResetPassword(SignInCredentials credentials);
    }

    /**
     * Needs the fragment attached, because getContext supplies the resources for the dialog text.
     * Both actions are handed to the shared confirm dialog together with the cancel and continue
     * labels.
     */
    public void showCertificateWarning(X509Certificate[] foundCerts) {

        Context context = getContext();
        SslProceedAction onAccept = this::onCertificateAccepted;
        // The lambda captures foundCerts, so the chain that gets saved is the one this warning was
        // shown for.
        SslProceedAction onProceed = () -> continueWithCertificates(foundCerts);

        CoroutineUtils.showConfirmDialog(context, context.getResources().getString(R.string.res_ServerCertificateInvalid), context.getResources().getString(R.string.res_ServerCertificateContinuation),
                context.getResources().getString(R.string.res_Cancel), context.getResources().getString(R.string.res_Continue), onAccept, onProceed);
    }

    /** The app's strings as the sign-in screens read them (the same object as authService). */
    public AppResources getAppResources() {
        return authService;
    }

    public void setAppResources(AppResources appResources) {
        authService = appResources;
    }

    /**
     * Only stores the chain through CertificateKeystore; it does not call onCertificateAccepted.
     */
    public void continueWithCertificates(X509Certificate[] foundCerts) {
        CertificateKeystore.saveChain(foundCerts);

    }



    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // A host that does not implement SignInInteractionListener fails to attach with a
        // ClassCastException naming the activity.
        try {
            listener = (SignInInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnSignInFragmentInteractionListener");
        }

        // Requires the app component to be an AppComponent.
        authService = ConversationUtils.getAppComponent(activity).getResourceWrapper();
    }

    @Override
    public void onDetach() {

        super.onDetach();

        listener = null;

    }

    /**
     * Subclass hook run by the dialog's accept action.
     */
    public abstract void onCertificateAccepted();


    @Override
    public void onResume() {
        super.onResume();
    }
}
