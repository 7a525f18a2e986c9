/*
 * Runs the password step of sign-in and is the view that a sign-in presenter drives, showing the
 * enabled or busy state, errors, the safety notice, support details and the email. In onAttach, if
 * the arguments hold both credentials and datacenters, it builds a component around a LoginParams
 * that points back at this fragment, then takes the presenter and services from it. onViewCreated
 * binds the views and asks the presenter for support info. onActivityCreated adds the dump-logs
 * view model and the logo touch listener, and submits any password passed in the arguments.
 * Certificate-chain errors come through the event bus only while the fragment is resumed, and the
 * remember-me flag is true from onResume until onStop.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torrovo.circuit.R;
import com.torrovo.circuit.common.util.log.DumpLogsViewModel;
import com.torrovo.circuit.ui.widgets.PasswordEditText;

import java.security.cert.X509Certificate;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInPasswordFragment extends CertificateDialogFragment implements SignInView, KeyboardVisibilityWatcher.KeyboardVisibilityListener {

    /**
     * Holds the last value passed to setSignInEnabled and starts as true; onBackKeyPressed reads
     * it, so going back to the email step happens only while no sign-in request is running.
     */
    public boolean signInEnabled = true;

    /**
     * Set in onAttach only when the credentials and datacenters arguments are both present;
     * onResume and onPause use it to register and unregister for certificate events.
     */
    public EventBus eventBus;
    /**
     * Also comes from the app component in onAttach; onResume sets remember-me to true and onStop
     * sets it to false.
     */
    public TenantSettings sessionManager;

    public PasswordEditText passwordField;
    public TextView signInButton;
    public TextView forgotPasswordLink;
    public ProgressBar progressIndicator;
    public TextView errorText;
    public TextView emailLabel;
    public View emailHolder;
    public View logoImage;
    public View safetyNoticeContainer;
    public View supportInfoContainer;
    public TextView safetyNoticeErrorText;
    public CheckBox safetyNoticeCheckBox;
    public TextView safetyNoticeTermsText;
    public TextView userManualText;
    public TextView supportHoursText;
    public TextView supportPhoneText;
    public TextView supportEmailText;

    /**
     * Set and initialised in onAttach, used in onActivityCreated to build the logo's touch
     * listener, and reset in onDetach.
     */
    public DumpLogsHelper touchListenerFactory;
    public DumpLogsViewModel.ViewModelFactory viewModelFactory;
    /**
     * Taken from the activity's ViewModelStore, so it has the activity's scope rather than the
     * fragment's.
     */
    public DumpLogsViewModel viewModel;

    public KeyboardVisibilityWatcher keyboardVisibilityWatcher;

    /**
     * Built at most once for each component holder (see onAttach); the view callbacks and
     * lifecycle methods pass user actions to it.
     */
    public SignInPresenter signInPresenter;
    public SignInComponentProvider signInComponent;

    @Override
    public void setSignInEnabled(boolean enabled) {
        // While disabled, the button text is cleared and the progress bar shows in its place; the
        // password field and the forgot-password link are also locked so input cannot change
        // during a request.
        signInEnabled = enabled;
        signInButton.setEnabled(enabled);
        if (enabled) {
            signInButton.setText(getString(R.string.res_SignIn));
            progressIndicator.setVisibility(View.GONE);
        } else {
            signInButton.setText(null);
            progressIndicator.setVisibility(View.VISIBLE);
        }
        passwordField.setEnabled(enabled);
        forgotPasswordLink.setEnabled(enabled);
    }

    @Override
    public void showSafetyNotice(final String safetyNoticeUrl, final String additionalTermsUrl) {
        final String safetyNoticeTerm = getString(R.string.res_SafetyNotice);
        final String additionalTerm = getString(R.string.res_AdditionalTerms);
        // The two terms are formatted into the label, and the same strings are passed to addLinks
        // below, so the linked substrings match the text that is displayed.
        final String label = String.format(getString(R.string.res_SafetyNoticeAndCircuitTerms), safetyNoticeTerm, additionalTerm);
        safetyNoticeTermsText.setText(label);
        ConversationUtils.addLinks(safetyNoticeTermsText,
                new Pair<>(safetyNoticeTerm, new UrlClickListener(this, safetyNoticeUrl)),
                new Pair<>(additionalTerm, new UrlClickListener(this, additionalTermsUrl)));
        safetyNoticeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSupportInfo(String userManualUrl,
                                String supportHoursServicePart1,
                                String supportHoursServicePart2,
                                String supportHoursServicePart3,
                                String supportServicePhone,
                                String supportServiceEmailAddress) {
        // The view's current text is used as the link substring, so the whole user-manual label
        // becomes one link to userManualUrl.
        ConversationUtils.addLinks(userManualText,
                new Pair<>(userManualText.getText().toString(), new UrlClickListener(this, userManualUrl)));

        // The hours line hides only when all three parts are empty; with parts ("Mon-Fri", "", "")
        // it still shows, with the empty parts put into the format as they are.
        if (supportHoursServicePart1.isEmpty() && supportHoursServicePart2.isEmpty() && supportHoursServicePart3.isEmpty()) {
            supportHoursText.setVisibility(View.GONE);
        } else {
            final String supportHoursOfWork = String.format(
                    getString(R.string.res_SupportServiceHoursOfWork),
                    supportHoursServicePart1,
                    supportHoursServicePart2,
                    supportHoursServicePart3);
            supportHoursText.setText(supportHoursOfWork);
        }

        // An empty phone number hides its view; the email below has no such check and is always
        // set and linked.
        if (supportServicePhone.isEmpty()) {
            supportPhoneText.setVisibility(View.GONE);
        } else {
            supportPhoneText.setText(supportServicePhone);
            ConversationUtils.addLinks(supportPhoneText,
                    new Pair<>(supportServicePhone, new SupportPhoneClickListener(this, supportServicePhone)));
        }

        supportEmailText.setText(supportServiceEmailAddress);
        ConversationUtils.addLinks(supportEmailText,
                new Pair<>(supportServiceEmailAddress, new SupportEmailClickListener(this, supportServiceEmailAddress)));

        supportInfoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPasswordField() {
        passwordField.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSafetyNoticeError() {
        safetyNoticeErrorText.setVisibility(View.GONE);
    }

    @Override
    public void showSafetyNoticeError() {
        safetyNoticeErrorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showForgotPasswordLink() {
        forgotPasswordLink.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmail(String email) {
        emailLabel.setText(email);
        emailHolder.setVisibility(View.VISIBLE);
    }

    /** The sign-in went through (see SignInView.refresh), not the base fragment's navigating back. */
    @Override
    public void refresh() {
        // Calls SignInView's default refresh explicitly instead of the superclass's refresh.
        SignInView.super.refresh();
    }

    @Override
    public void notifySignInComplete() {
        // With no listener set, completion is not reported anywhere.
        if (listener != null) {
            listener.onSignInComplete();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the watcher that onViewCreated created, so onKeyboardVisibilityChanged can
        // start arriving.
        keyboardVisibilityWatcher.register(getActivity(), this);

        if (getActivity() == null) {
            return;
        }

        final FragmentActivity activity = getActivity();
        viewModel = new ViewModelProvider(activity.getViewModelStore(), viewModelFactory).get(DumpLogsViewModel.class);
        // The observer is tied to the view's lifecycle, so it stops getting state once the view is
        // destroyed.
        viewModel.getState().observe(getViewLifecycleOwner(), new DumpLogsObserver(this));

        final View.OnTouchListener touchListener = touchListenerFactory.createTouchListener(true,
                new TouchListener(this));
        logoImage.setOnTouchListener(touchListener);

        // A password passed in the arguments is submitted at once, using whatever state the
        // safety-notice checkbox has at this point.
        final String password = getArguments().getString(IntentExtras.password);
        if (password != null) {
            signInPresenter.onPasswordSubmitted(password, safetyNoticeCheckBox.isChecked());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both extras are required to build the component; if either is missing, the injected
        // fields keep their earlier values.
        final Bundle args = getArguments();
        final SignInCredentials credentials = args.getParcelable(IntentExtras.credentials);
        final String[] datacenters = args.getStringArray(IntentExtras.datacenters);
        if (credentials != null && datacenters != null) {
            final AppComponent appComponent = ConversationUtils.getAppComponent(context).self;
            // The fragment itself goes into LoginParams and comes back out as getPasswordView, so
            // the presenter calls back into this view.
            final LoginParams loginParams = new LoginParams(credentials, datacenters, this);
            final AppComponent.LookupModuleHolder componentHolder = new AppComponent.LookupModuleHolder(appComponent,
                    loginParams);
            signInComponent = componentHolder;
            authService = appComponent.getResourceWrapper();

            // the presenter is created once per component, guarded by double-checked locking
            Object presenter = componentHolder.cachedSlot;
            // A MemoizedSentinel in the slot means no presenter has been built yet; the slot is
            // read a second time inside the lock so that only one caller builds it.
            if (presenter instanceof MemoizedSentinel) {
                synchronized (presenter) {
                    Object current = componentHolder.cachedSlot;
                    if (current instanceof MemoizedSentinel) {
                        current = new SignInPasswordPresenter(loginParams.getPasswordView(), loginParams.getCredentials(), loginParams.getDatacenters(),
                                appComponent.createSignInService(), new DefaultSchedulerProvider(), appComponent.getIcSettingStore(),
                                appComponent.sessionStore());
                        // Dagger's reentrantCheck throws if the slot was filled with a different
                        // instance while this presenter was being built.
                        DoubleCheck.reentrantCheck(componentHolder.cachedSlot, current);
                        componentHolder.cachedSlot = current;
                    }
                    presenter = current;
                }
            }
            signInPresenter = (SignInPresenter) presenter;

            eventBus = appComponent.getEventBusWrapper();
            sessionManager = appComponent.sessionStore();
            viewModelFactory = appComponent.getDumpLogsFactory();

            touchListenerFactory = AppComponent.createDumpLogsHelper(appComponent);
        }

        // Runs whether or not the component branch ran, using whatever helper was set before.
        touchListenerFactory.init(this, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardVisibilityWatcher.unregister(getActivity());
        // Drops the component reference; the next onAttach with valid arguments builds a new
        // holder and presenter.
        signInComponent = null;

        // Clears the logo's touch listener that was set in onActivityCreated.
        logoImage.setOnTouchListener(null);
    }

    @Override
    public void onDestroyView() {
        AppLogger.info("SignInPasswordFragment", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        touchListenerFactory.reset();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home or up item is handled like the back key, and the method reports it
        // as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackKeyPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so certificate events arrive only while the
        // fragment is resumed.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // Remember-me stays true while the fragment is resumed; onStop sets it back to false
        // before calling super.
        sessionManager.setRememberMe(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSSLCertificateError(CertificateChainData data) {
        final X509Certificate[] certChain = data.getCertificates();
        // An event that carries no certificate chain is ignored and shows no warning.
        if (certChain == null) {
            return;
        }

        showCertificateWarning(certChain);
    }

    @Override
    public void onStop() {
        sessionManager.setRememberMe(false);
        super.onStop();

        // Runs after super.onStop, so a stopped fragment is not left with progress showing.
        hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLogger.info("SignInPasswordFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // Every view below must exist in fragment_sign_in, because the setters in this class use
        // these fields without null checks.
        passwordField = (PasswordEditText) view.findViewById(R.id.edtSignInPassword);
        signInButton = (TextView) view.findViewById(R.id.btnSignIn);
        forgotPasswordLink = (TextView) view.findViewById(R.id.txtSignInForgotPassword);
        progressIndicator = (ProgressBar) view.findViewById(R.id.prbarSignInLoading);
        errorText = (TextView) view.findViewById(R.id.txtSignInError);
        emailLabel = (TextView) view.findViewById(R.id.email_label);
        emailHolder = view.findViewById(R.id.email_holder);
        logoImage = view.findViewById(R.id.imgSignInLogo);
        safetyNoticeContainer = view.findViewById(R.id.login_safety_notice);
        supportInfoContainer = view.findViewById(R.id.support_service_information);
        safetyNoticeErrorText = (TextView) view.findViewById(R.id.safety_notice_error_text);
        safetyNoticeCheckBox = (CheckBox) view.findViewById(R.id.safety_notice_checkbox);
        safetyNoticeTermsText = (TextView) view.findViewById(R.id.safety_notice_and_terms_text);
        userManualText = (TextView) view.findViewById(R.id.user_manual);
        supportHoursText = (TextView) view.findViewById(R.id.support_service_hours_of_work);
        supportPhoneText = (TextView) view.findViewById(R.id.support_service_phone_number);
        supportEmailText = (TextView) view.findViewById(R.id.support_service_email);

        forgotPasswordLink.setOnClickListener(new ClickDelegate(this));
        // The keyboard watcher is created here. onActivityCreated registers it and onDestroy unregisters
        // it, and both run after this point in the fragment lifecycle.
        keyboardVisibilityWatcher = new KeyboardVisibilityWatcher();

        signInButton.setEnabled(true);

        signInButton.setOnClickListener(new SignInClickListener(this));
        safetyNoticeCheckBox.setOnCheckedChangeListener(new SafetyNoticeCheckedListener(this));

        if (listener != null) {
            listener.showActionBar();
        }

        setHasOptionsMenu(true);
        // Runs after all views are bound, since showSupportInfo writes into the support views.
        signInPresenter.showSupportInfo();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The presenter reads the arguments again each time view state is restored.
        signInPresenter.readArguments(getArguments());
    }

    @Override
    public void continueWithCertificates(X509Certificate[] certificates) {
        // The accepted chain is saved first; the current password and checkbox state are then
        // passed back to the presenter for another check.
        CertificateKeystore.saveChain(certificates);
        signInPresenter.onPasswordChanged(passwordField.getString(), safetyNoticeCheckBox.isChecked());
    }

    @Override
    public void openResetPassword(SignInCredentials credentials) {
        if (listener != null) {
            listener.startResetPassword(credentials);
        }
    }

    /** The keyboard watcher's call: the logo hides while the keyboard shows. */
    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        updateLogoVisibility(visible);
    }

    @Override
    public void updateLogoVisibility(boolean keyboardVisible) {
        // Without a view, the fields may point to views that no longer exist, so nothing is
        // changed.
        if (getView() == null) {
            return;
        }

        // The focused view is captured before the logo's visibility changes and asked for focus
        // again afterwards, so showing or hiding the logo does not move focus.
        View focusedView = getActivity().getCurrentFocus();

        if (keyboardVisible) {
            errorText.setText(null);
            errorText.setVisibility(View.GONE);
        }

        // The logo is shown only when keyboardVisible is false. Passing true also clears the error
        // text.
        logoImage.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);

        if (focusedView != null) {
            focusedView.requestFocus();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // The key is always reported as consumed; while a sign-in runs, or when the arguments are
        // null, pressing back does nothing.
        if (signInEnabled) {
            if (listener != null) {
                final Bundle args = getArguments();
                if (args != null) {
                    final SignInCredentials credentials = args.getParcelable(IntentExtras.credentials);
                    listener.showEmailStep(credentials);
                }
            }
        }

        return true;
    }

    @Override
    public void clearErrorText() {
        errorText.setText(null);
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorKey) {
        // When the fragment is not added, the error is dropped and the sign-in state stays as it
        // is.
        if (!isAdded()) {
            return;
        }
        final int signInError = R.string.res_auth_InternalError;
        // An error ends the request, so the button, progress bar and inputs go back to the enabled
        // state before the message is shown.
        setSignInEnabled(true);

        // The error key is passed with the internal-error resource id to authService.getString,
        // which supplies the text shown.
        errorText.setText(authService.getString(errorKey, signInError));
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCertificateAccepted() {
        // Shows the error for the fixed key "res_ServerCertificateInvalid", which also enables
        // sign-in again.
        showError("res_ServerCertificateInvalid");
    }

    @Override
    public void hideKeyboard() {
        // Passes the activity's currently focused view, which can be null when nothing has focus.
        hideSoftKeyboard(getActivity().getCurrentFocus());
    }
}
