/*
 * Hosts the sign-in flow as one activity whose R.id.container slot is swapped between the email,
 * password and SSO fragments, each swap going through ConversationUtils.replaceFragment. onCreate
 * pulls its helpers from the app component and, on a fresh start only, picks the first fragment
 * from the launching intent: an error, auto sign-in or SSO. It then clears the auto sign-in flag
 * and the user data reported with crashes. The listener step methods build fragment argument
 * bundles, and onBackPressed steps back through the SSO and password steps instead of closing.
 * When sign-in finishes, a VIEW or DIAL action and its data are forwarded to MainActivity.
 */
package com.torrovo.circuit.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torrovo.circuit.R;
import com.torrovo.circuit.main.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.ActionNames;
import unnamed.AppComponent;
import unnamed.AppLogger;
import unnamed.BaseExtensionActivity;
import unnamed.CertificateDialogFragment;
import unnamed.ConversationUtils;
import unnamed.SignInCredentials;
import unnamed.CrashReportingHelper;
import unnamed.DefaultDialerHelper;
import unnamed.DefaultDialerRunnable;
import unnamed.DefaultVersionManager;
import unnamed.IntentExtras;
import unnamed.SignInEmailFragment;
import unnamed.SignInPasswordFragment;
import unnamed.SsoLoginFragment;
import unnamed.StringUtils;
import unnamed.TenantSettings;
import unnamed.VersionManager;
import androidx.appcompat.app.ActionBar;

public class LoginActivity extends BaseExtensionActivity implements CertificateDialogFragment.SignInInteractionListener {
    private static final String TAG = "LoginActivity";

    /**
     * Assigned from the AppComponent in onCreate and null until then; loginSettings holds the auto
     * sign-in flag that onCreate reads and then clears.
     */
    public TenantSettings loginSettings;
    public DefaultDialerHelper keepAliveTimer;
    public CrashReportingHelper crashReporter;
    public VersionManager featureFlags;


    /**
     * Checks the launching intent's action. VIEW and DIAL are passed on with the intent's data, so
     * a link or number that opened this screen still reaches MainActivity; any other action starts
     * MainActivity with no action or data.
     */
    @Override
    public void onSignInComplete() {
        // Forward a VIEW or DIAL intent to the main screen
        final Intent intent = getIntent();

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            ConversationUtils.startActivityClearTop(this, MainActivity.class, Intent.ACTION_VIEW, intent.getData());
        } else if (Intent.ACTION_DIAL.equals(intent.getAction())){
            ConversationUtils.startActivityClearTop(this, MainActivity.class, Intent.ACTION_DIAL, intent.getData());
        } else {
            ConversationUtils.startActivityClearTop(this, MainActivity.class, null, null);
        }
    }

    /**
     * Styles the toolbar as transparent with white title text, an empty title and a green back
     * arrow, then installs it as the support action bar; if the layout has no toolbar,
     * setSupportActionBar receives null.
     */
    @Override
    public void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.icon_arrow_back_green);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            toolbar.setTitle("");
        }

        setSupportActionBar(toolbar);
    }

    @Override
    public void showActionBar() {
        // getSupportActionBar can return null when no action bar is installed, so the call is
        // guarded.
        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.show();
        }
    }

    @Override
    public void hideActionBar() {
        // Same guard as showActionBar; onCreate also hides the bar once on every creation.
        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.hide();
        }
    }


    @Override
    public void showEmailStep(final SignInCredentials credentials) {
        // Starts a fresh email step filled from the credentials' email and name, with the same "#"
        // marker string that the error branch of onCreate passes.
        ConversationUtils.replaceFragment(this, SignInEmailFragment.newInstance(credentials.getEmail(),"#", credentials.getName()), R.id.container, null);
    }


    /**
     * Back moves one step back inside the flow. From SSO it rebuilds the email step, and from the
     * password step the fragment handles the key itself; every other screen falls through to the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        final Fragment visibleFragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if(visibleFragment != null && visibleFragment instanceof SsoLoginFragment) {
            SsoLoginFragment sslFrag = (SsoLoginFragment) visibleFragment;
            // The SSO fragment's fields are copied into a Bundle and read back out; the datacenter
            // reaches the email step only when customDatacenter is true, and null is passed
            // otherwise.
            Bundle callback = new Bundle();
            callback.putString(IntentExtras.email, sslFrag.userId);
            callback.putString(IntentExtras.circuitDatacenter, sslFrag.domain);
            callback.putBoolean(IntentExtras.customDatacenter, sslFrag.includeDomain);
            ConversationUtils.replaceFragment(this, SignInEmailFragment.newInstance(callback.getString(IntentExtras.email), "##", (callback.getBoolean(IntentExtras.customDatacenter, false) ? callback.getString(IntentExtras.circuitDatacenter) : null)), R.id.container, null);
        } else if(visibleFragment != null && visibleFragment instanceof SignInPasswordFragment) {
            SignInPasswordFragment fragment = (SignInPasswordFragment)visibleFragment;
            fragment.onBackKeyPressed();

        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void startResetPassword(final SignInCredentials credentials) {
        // Opens ResetPasswordActivity with the credentials as an extra, without finishing this
        // activity.
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra(IntentExtras.credentials, credentials);
        startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppLogger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // get the dependencies from the app component
        final AppComponent appComponent = ConversationUtils.getAppComponent(this);
        // These must be assigned before the branches below, because the dialer check, auto sign-in
        // and crash-report reset all use them.
        loginSettings = appComponent.sessionStore();
        crashReporter = appComponent.getCrashlyticsConfig();
        keepAliveTimer = appComponent.getDefaultDialerHelper();
        featureFlags = appComponent.versionManager();

        final Intent intent = getIntent();
        // Read up front; any extra that is absent stays null.
        final String errResString = intent.getStringExtra(IntentExtras.errResString);
        final String loginEmail = intent.getStringExtra(IntentExtras.loginEmail);
        final String loginPassword = intent.getStringExtra(IntentExtras.password);
        final String loginDatacenter = intent.getStringExtra(IntentExtras.datacenter);

        // Only on a fresh start: after recreation the fragment manager restores the container
        // fragment, and replacing it here would drop the user's current step.
        if(savedInstanceState == null) {
            // check if we should prompt user about default phone app
            if (((DefaultVersionManager) featureFlags).shouldShowSetDefaultPhoneDialog()) {
                final DefaultDialerHelper dialerHelper = keepAliveTimer;
                // The shared helper is locked while its checked state is reset and the check
                // rerun. Nothing is done from Android 10 (API 29, Q) onward; below that, a
                // DefaultDialerRunnable is posted on the main looper 12000 ms, that is 12 seconds,
                // later.
                synchronized (dialerHelper) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        dialerHelper.setChecked(false);
                        dialerHelper.checkDefaultDialer();
                        new Handler(Looper.getMainLooper()).postDelayed(new DefaultDialerRunnable(dialerHelper), 12000L);
                    }
                }
            }

            // isMeaningful chooses between the error variant, prefilled with the email, datacenter
            // and error string, and an empty email fragment.
            if (StringUtils.isMeaningful(errResString)) {
                // show the sign-in error
                ConversationUtils.replaceFragment(this, SignInEmailFragment.newInstanceWithExtra(loginEmail, loginDatacenter, errResString, "#"), R.id.container, null);
            } else {
                // init username / password fragment
                ConversationUtils.replaceFragment(this, new SignInEmailFragment(), R.id.container, null);
            }

            // Check if auto sign in
            if (ActionNames.AUTO_LOGIN_ACTION.equals(intent.getAction())) {
                // Replacements below run after the one above, so for auto sign-in or SSO the last
                // replaceFragment call sets the visible step. isAutoLogin is read here, before
                // onCreate clears the flag further down.
                AppLogger.debug(TAG,"AUTO_LOGIN");
                // Check if auto sign in is enabled
                if (loginSettings.isAutoLogin()) {
                    // The second credential argument is the email from the '@' onward; for an
                    // email of the form name@domain it is "@domain". The datacenter list holds
                    // only the extra's datacenter, and the password extra goes straight to the
                    // password fragment.
                    SignInCredentials crd = new SignInCredentials(loginEmail, loginEmail.substring(loginEmail.indexOf('@')), loginDatacenter, null, false, true, null);
                    List<String> data = Collections.singletonList(loginDatacenter);
                    final Fragment fragment = new SignInPasswordFragment();
                    Bundle args = new Bundle();
                    args.putParcelable(IntentExtras.credentials, crd);
                    args.putStringArray(IntentExtras.datacenters, data.toArray(new String[data.size()]));
                    args.putString(IntentExtras.password, loginPassword);
                    fragment.setArguments(args);
                    ConversationUtils.replaceFragment(this, fragment, R.id.container, null);
                } else {
                    // With auto sign-in disabled, the activity skips the password step and goes to
                    // the main screen.
                    onSignInComplete();
                }
            }

            // check for SSO login
            final ActionNames action = ActionNames.NONE;
            // An SSO action replaces the fragment chosen above with the SSO step, built from the
            // intent's user name, server URL, provider and custom-server flag, which defaults to
            // false when missing.
            if (ActionNames.SSO_LOGIN_ACTION.equals(intent.getAction())) {
                showSsoLogin(
                        intent.getStringExtra(IntentExtras.userName),
                        intent.getStringExtra(IntentExtras.serverUrl),
                        intent.getStringExtra(IntentExtras.provider),
                        intent.getBooleanExtra(IntentExtras.isCustomServerKey, false)
                );
            }
        }


        // reset auto sign in flag
        loginSettings.setAutoLogin(false);

        // setup toolbar and actionbar
        setupToolbar();
        // The bar starts hidden on every creation, including recreation; showActionBar brings it
        // back.
        final ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.hide();
        }

        // clear the user info reported with crashes
        crashReporter.crashlytics.setUserId("");
        // serverAddress is blanked as well, so no earlier session's server stays attached to
        // reports from this screen.
        crashReporter.crashlytics.setCustomKey("serverAddress", "");
    }

    @Override
    public void onDestroy() {
        AppLogger.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void showEmailStepWithError(String loginEmail, String loginDatacenter, String errResString) {
        // Like the error branch of onCreate, but with the "##" marker instead of "#".
        ConversationUtils.replaceFragment(this, SignInEmailFragment.newInstanceWithExtra(loginEmail, loginDatacenter, errResString, "##"), R.id.container, null);
    }

    @Override
    public void showPasswordStep(final SignInCredentials creds, final List<String> data, Bundle args) {
        // Credentials and the datacenter list go in first, then args is merged on top, so a
        // same-named key in args replaces them; null args adds nothing. The list is copied into a
        // String array, and an empty list gives an empty array.
        final Fragment fragment = new SignInPasswordFragment();
        Bundle arg = new Bundle();
        arg.putParcelable(IntentExtras.credentials, creds);
        arg.putStringArray(IntentExtras.datacenters, data.toArray(new String[data.size()]));
        if (args != null) {
            arg.putAll(args);
        }
        fragment.setArguments(arg);
        ConversationUtils.replaceFragment(this, fragment, R.id.container, null);
    }

    @Override
    public void showSsoLogin(String userId, String domain, String login_provider, boolean includeDomain) {
        SsoLoginFragment fragment = new SsoLoginFragment();
        Bundle args = new Bundle();
        // The user id is lowercased with the device's default locale. domain and includeDomain go
        // under the circuitDatacenter and customDatacenter keys, the same keys onBackPressed uses
        // when it rebuilds the email step.
        args.putString(IntentExtras.email, userId.toLowerCase(Locale.getDefault()));
        args.putString(IntentExtras.provider, login_provider);
        args.putString(IntentExtras.circuitDatacenter, domain);
        args.putBoolean(IntentExtras.customDatacenter, includeDomain);
        fragment.setArguments(args);
        ConversationUtils.replaceFragment(this, fragment, R.id.container, null);
    }
}
