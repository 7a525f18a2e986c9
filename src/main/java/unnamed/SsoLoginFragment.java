/*
 * Runs a single sign-on login inside a WebView. onCreate reads the user, domain, token and flag
 * arguments, builds the login URL, pulls collaborators from the application component and picks a
 * partner or generic login handler. onViewCreated wipes stored web view data and sets up the
 * WebView with a client for that handler. onActivityCreated then calls loadLoginPage, which checks
 * the domain and fetches provider info, with results handled on the main thread. Failures reach
 * the sign-in listener through showEmailStepWithError, and subscriptions stay in disposables until
 * onDestroy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.torrovo.circuit.R;
import com.torrovo.circuit.sdk.core.http.HttpResponse;
import rx.subscriptions.CompositeSubscription;

import java.io.File;
import java.security.cert.X509Certificate;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment used to perform SSO login.
 */
public class SsoLoginFragment extends CertificateDialogFragment
									   implements SsoHost, SsoLoginCallbacks {
	public static final int NO_FLAGS = 0;
	private static final String TAG = "SSOLoginFragment";

	public String userId;
	public String domain;
	public String ssoToken;

	public InteractorProvider ssoRepository;
	public ISsoLoginPresenter presenter;

	public final CompositeSubscription disposables = new CompositeSubscription();

	public WebView webView;
	public SsoLoginWebClient webViewClient;
	public BaseSSOLoginWebHandler loginFlow;
	public TenantSettings appConfig;
	public WebViewCookieHandler sessionStore;
	public FeatureChecker networkMonitor;
	public UserAgentInfo userAgentProvider;
	/**
	 * Built once in onCreate and reused by every loadLoginPage call.
	 */
	public String loginUrl;

	public View progressView;
	/**
	 * When true, error reports include the domain; otherwise the domain is passed as null.
	 */
	public boolean includeDomain;

	/**
	 * After the user supplies a certificate chain, the chain is saved and the login page is
	 * requested again with the same URL.
	 */
	@Override
	public void continueWithCertificates(X509Certificate[] chain) {
		CertificateKeystore.saveChain(chain);
		loadLoginPage(webView, loginUrl);
	}

	/**
	 * Sends the certificate-invalid resource code down the error path, which clears web data and
	 * shows the email step with that error.
	 */
	@Override
	public void onCertificateAccepted() {
		notifyLoginError("res_ServerCertificateInvalid");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadLoginPage(webView, loginUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle args = getArguments();
		this.userId = args.getString(IntentExtras.email);
        // A missing domain defaults to an empty string rather than null, and surrounding spaces
        // are trimmed before it becomes the host of loginUrl.
        this.domain = args.getString(IntentExtras.circuitDatacenter, "").trim();
		this.ssoToken = args.getString(IntentExtras.provider);
		this.includeDomain = args.getBoolean(IntentExtras.customDatacenter,
				false);
		this.loginUrl = String.format("https://%s/mobilessologin", domain);

		FragmentActivity activity = getActivity();
		// Without an attached activity, the presenter and every collaborator stay null.
		if (activity != null) {
			// resolve the dependencies of this fragment from the application component
			final AppComponent component = ConversationUtils.getAppComponent(activity).self;
			Intrinsics.checkNotNullParameter(this, "mView");
			InstanceHolder holder = new InstanceHolder();
			this.authService = component.getResourceWrapper();
			SsoLoginPresenter presenter;
			synchronized (holder) {
				SignInService signInService = component.createSignInService();
				Intrinsics.checkNotNullParameter(signInService, "signInservice");
				presenter = new SsoLoginPresenter(this, signInService);
				InstanceHolders.store(holder, presenter);
			}
			this.presenter = presenter;
			this.ssoRepository = component.getInteractorProvider();
			component.initDependencies();
			this.appConfig = component.tenantSettings();
			this.sessionStore = component.cookieHandler();
			this.networkMonitor = component.featureChecker();
			this.userAgentProvider = component.getPasswordManagement();
		}

		CookieManager cookieManager = CookieManager.getInstance();
		// The handler choice depends only on the user id. Both handlers get the same
		// collaborators, which are null if no activity was available.
		if (CoroutineUtils.requiresAlternateFlow(userId)) {
			this.loginFlow = new PartnerSsoLoginWebHandler(this, appConfig, sessionStore,
					cookieManager, networkMonitor, domain, userId);
		} else {
			// generic login flow
			this.loginFlow = new BaseSSOLoginWebHandler(this, appConfig, sessionStore,
					cookieManager, networkMonitor, domain, userId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_ssologin, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        webView.destroy();

		// Clearing unsubscribes any pending provider-info request, so its callbacks do not run
		// after the WebView is destroyed.
		disposables.clear();
	}

	@Override
	public void onDestroyView() {
		AppLogger.info(TAG, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		// The flag is true only while the fragment is resumed: it is set to false here and to true
		// in onResume.
		this.appConfig.setRememberMe(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		this.appConfig.setRememberMe(true);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The presenter is null when onCreate ran without an
		// activity.
		if (presenter != null) { presenter.stop(); }
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		AppLogger.info(TAG, "onViewCreated");

		// remove stored web view data
		File f = new File(requireContext().getApplicationInfo().dataDir + "/app_webview/");
		FilesKt.deleteRecursively(f);
		webView = view.findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// support for wide viewport meta tag
		webSettings.setUseWideViewPort(true);

		// fit the content to window
		webSettings.setLoadWithOverviewMode(true);

		// clear cache and history
		webView.clearCache(true);
		webView.clearHistory();
		webSettings.setUserAgentString(userAgentProvider.getUserAgent());

		progressView = view.findViewById(R.id.progress);
		// The client is built from the handler chosen in onCreate; notifyLoginError later relies
		// on this client existing.
		this.webViewClient = new SsoLoginWebClient(this, this.loginFlow,
				this.userId);

		webView.setWebViewClient(this.webViewClient);
		webView.setWebChromeClient(new WebChromeClient());

		// Make web view inspectable by chrome dev tools for debugging
		if (appConfig.isDebugLogsEnabled())  {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}

	/**
	 * Validation checks the domain field, not the loginUrl argument. An invalid domain reports the
	 * invalid-credentials resource name, always with the domain, to the listener, and no request
	 * is sent.
	 */
	public final void loadLoginPage(WebView webView, String loginUrl) {
		AppLogger.info(TAG, "loginWithSSO");

		// validate URL
		if (!ConversationUtils.isValidHttpUrl(this.domain)) {
			AppLogger.error(TAG, "Invalid HTTP URL");
			String resourceName = HttpResponse.AuthCode.INVALID_CREDENTIALS.getResourceName();
			CertificateDialogFragment.SignInInteractionListener callbacks = this.listener;
			if (callbacks != null) {
				callbacks.showEmailStepWithError(this.userId, this.domain, resourceName);
			}
			return;
		}

		// The session id is set before the request, so it is already in place when the callbacks
		// run.
		this.appConfig.setSessionId(this.domain);

		RequestService requestService = ssoRepository.provide(domain);

		// The subscription is held in disposables so onDestroy can cancel it. Success goes to
		// LoginCookieCallback with this WebView and URL, and errors go to LoginErrorCallback, both
		// on the main thread.
		disposables.add(requestService.fetchProviderInfo(ssoToken)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new LoginCookieCallback(this, webView, loginUrl),
						new LoginErrorCallback(this)));
	}

	/**
	 * Requires onViewCreated to have set webViewClient. Web data is cleared before the listener is
	 * told, and the domain is passed only when includeDomain is set.
	 */
	public void notifyLoginError(String errorCode) {
		AppLogger.error(TAG, TextHelper.concatStrings(
                "onSSOLoginError: ", errorCode));
		// Clear web view data and notify login error
		this.webViewClient.clearWebData();
		CertificateDialogFragment.SignInInteractionListener callbacks = this.listener;
		if (callbacks != null) {
			callbacks.showEmailStepWithError(this.userId, (includeDomain ? domain : null), errorCode);
		}
	}
}
