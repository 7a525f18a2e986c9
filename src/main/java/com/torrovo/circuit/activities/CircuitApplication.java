/*
 * Android application class that, in onCreate, builds the dependency component, loads the
 * user-accepted and trusted certificate keystores, copies many services from the component into
 * public fields, swaps in file-backed log writers and starts background startup tasks. The fields
 * are null until onCreate has run, so getModel, restartWithGuestMode and the throttled FCM
 * consumer all rely on it having finished first. Process lifecycle callbacks post booleans to a
 * throttled executor, whose consumer starts FCM on true and stops it on false.
 * restartWithGuestMode swaps the registration controller between guest and regular, clears
 * per-account caches, and rewires core settings, the download listener and the Firebase token.
 */
package com.torrovo.circuit.activities;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;

import com.torrovo.circuit.common.event.EventSubscriptions;
import com.torrovo.circuit.common.notification.firebase.FirebaseTokenHelper;
import com.torrovo.circuit.common.util.log.LogCollector;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.ApplicationManager;
import com.torrovo.circuit.service.CoreSettingsManager;
import com.torrovo.circuit.service.fcm.FCMServiceIntentBuilder$Companion$getExplicitIntentToStopService$1;
import com.torrovo.circuit.service.fcm.service.FCMHeartBeatForegroundService;
import com.torrovo.circuit.service.fcm.workmanager.FcmWorkManager;

import dagger.Lazy;
import kotlinx.coroutines.Dispatchers;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.ActivityLifecycleListener;
import unnamed.AndroidLogWriter;
import unnamed.AppComponent;
import androidx.lifecycle.LifecycleObserver;
import unnamed.AppLogger;
import unnamed.AppModeTracker;
import unnamed.AppPreferences;
import unnamed.AppResourceIds;
import unnamed.AppServiceLocator;
import unnamed.CallStateTracker;
import unnamed.CallVideoManager;
import unnamed.CertificateKeystore;
import unnamed.ComponentDependencies;
import unnamed.ContactAction;
import unnamed.ContextHolder;
import unnamed.CoroutineDispatchers;
import unnamed.CrashlyticsLogWriter;
import unnamed.DefaultVersionManager;
import unnamed.DispatcherHolder;
import unnamed.DownloadCompleteListener;
import unnamed.EmojiFontInitTask;
import unnamed.Encryptor;
import unnamed.FcmManager;
import unnamed.FeatureChecker;
import unnamed.FeatureLiveData;
import unnamed.FirebaseLogWriter;
import unnamed.GuestRegistrationService;
import unnamed.IntentExtras;
import unnamed.JsEngineManager;
import unnamed.LogWriterHolder;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.MutableLiveData;
import unnamed.LogFileHolder;
import unnamed.SdkLogFileHolder;
import unnamed.LogFileManagerHolder;
import unnamed.LogFileWriter;
import unnamed.NetworkClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamFunction;
import androidx.lifecycle.ProcessLifecycleOwner;
import unnamed.RegistrationController;
import unnamed.RegistrationManager;
import unnamed.SdkLogger;
import unnamed.ServiceIntentBuilder;
import unnamed.AppServiceLocatorOwner;
import unnamed.SpaceDraftsLogoutCleaner;
import unnamed.StartupTask;
import unnamed.TenantSettings;
import unnamed.TextHelper;
import unnamed.ThrottleLatestExecutor;
import unnamed.ConversationUtils;
import dagger.internal.Preconditions;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.VersionManager;

/**
 * Application entry point; builds the dependency graph and switches the business logic
 * between the regular and the guest account.
 */
@SuppressLint("Registered")
public class CircuitApplication extends Application implements AppServiceLocatorOwner, LifecycleObserver {

	static {
		// Runs once when the class is loaded, before any instance exists, so the property is
		// already set when later code reads system properties.
		System.setProperty("rx.unsafe-disable", "True");
	}

	/**
	 * Static handle to the running application; it is assigned at the start of onCreate and is
	 * null before that.
	 */
	public static CircuitApplication instance;

	/**
	 * Built in onCreate and returned by getModel; every service field below is read from it.
	 */
	public AppComponent appComponent;

	public EventSubscriptions eventSubscriptions;

	public LogCollector logCollector;

	public ActivityLifecycleListener activityLifecycleCallbacks;
	public RegistrationManager backend;
	public Provider<? extends RegistrationController> userBackendProvider;
	public Provider<? extends RegistrationController> guestBackendProvider;
	/**
	 * DoubleCheck.lazy builds the Encryptor on the first get() and returns that same instance on
	 * every later call.
	 */
	public Lazy<Encryptor> dataSource;
	public CallVideoManager connectionManager;
	public AppModeTracker guestModeState;
	public JsEngineManager accountManager;
	public CoreSettingsManager coreSettings;
	public GuestRegistrationService dataStore;
	public VersionManager appPreferences;
	public RegularRegistrationSvc registrationService;
	public CircuitCallConversationManager callConversationManager;
	public TenantSettings sessionHelper;
	public FeatureChecker featureChecker;
	public CallStateTracker presenceCache;
	public DownloadCompleteListener downloadCompleteListener;
	public FeatureLiveData.Dependencies featureServicesFactory;
	public LogFileHolder logWriter;
	public LogFileManagerHolder jsLogWriter;
	public SdkLogFileHolder sdkLogWriter;
	public AppPreferences appJob;
	public ApplicationManager applicationManager;
	public FirebaseTokenHelper firebaseTokenHelper;
	public FcmManager fcmManager;
	public final Executor executor;

	{
		// Two threads serve the three startup jobs queued in onCreate, so at most two run at once
		// and the third waits for a free thread.
		executor = Executors.newFixedThreadPool(2);
	}

	/**
	 * Posts come only from the lifecycle callbacks, and the observer is added near the end of
	 * onCreate, after fcmManager has been assigned.
	 */
	public final ThrottleLatestExecutor<Boolean> foregroundTimer;

	{
		// only the latest foreground/background change within 3s is applied to the FCM service
		foregroundTimer = new ThrottleLatestExecutor<Boolean>(3000L, TimeUnit.MILLISECONDS) {
			@Override
			public void consume(Boolean shouldStart) {
				if (shouldStart) {
					fcmManager.start();
				} else {
					// Stopping mirrors the start logic inline, reading the session, mode and
					// tutorial state from the manager's own fields.
					FcmManager manager = fcmManager;
					AppLogger.info("FcmManager", "stop");
					// Stop is skipped where start() starts nothing: auto-login sessions and guests.
					if (!manager.sessionStore.isAutoLogin() && !manager.appModeTracker.isGuest()) {
						// As start() chose: the service once the tutorial was shown, else the work.
						if (manager.localStoreManager.isTutorialShown()) {
							Context context = manager.context;
							AppLogger.info("FCMHeartBeatForegroundService", "Stop FCM Service");
							try {
								// The generated builder lambda fills a ServiceIntentBuilder with
								// the context and command to send; a builder left without a
								// context is rejected below.
								ParamFunction<ServiceIntentBuilder, Unit> configure =
									new FCMServiceIntentBuilder$Companion$getExplicitIntentToStopService$1(context);
								ServiceIntentBuilder builder = new ServiceIntentBuilder();
								configure.invoke(builder);
								Context builderContext = builder.context;
								if (builderContext == null) {
									throw new IllegalArgumentException("Required value was null.");
								}
								int commandId = builder.commandId;
								Intent intent = new Intent(builderContext, FCMHeartBeatForegroundService.class);
								// A command id of -1 means none was set, so the intent is sent
								// without the Command_Id extra.
								if (commandId != -1) {
									intent.putExtra("Command_Id", commandId);
								}
								// The stop request reaches the service as a startService command
								// carrying the builder's command id.
								context.startService(intent);
							} catch (IllegalStateException e) {
								// Android throws IllegalStateException when a service is started
								// while the app is in the background and not allowed to do so; the
								// error is logged and the stop is dropped.
								AppLogger.error("FCMHeartBeatForegroundService",
									TextHelper.builder("FCMHeartBeatForegroundService can't be stopped, because app is current in background: ")
										.append(ConversationUtils.getStackTrace(e)).toString());
							}
						} else {
							FcmWorkManager workManager = manager.fcmWorkManager;
							AppLogger.info("FcmWorkManager", "stop");
							// Both unique work names are cancelled; in WorkManager, cancelling a
							// name with no enqueued work does nothing.
							workManager.workManager().cancelUniqueWork("FCM_HEARTBEAT_WORK_NAME");
							workManager.workManager().cancelUniqueWork("FCM_NETWORK_WORK_NAME");
						}
					} else {
						AppLogger.info("FcmManager", "shouldn't stop");
					}
				}
			}
		};
	}

	/**
	 * Returns null if it is called before onCreate has built the component.
	 */
	@Override
	public AppServiceLocator getModel() {
		return appComponent;
	}

	/** Whether the app runs limited (the guest's engine): set as each mode starts. */
	public volatile boolean limitedMode;

	/**
	 * The field is volatile, so a value written here is seen by readers on other threads without
	 * locking.
	 */
	public void setLimitedMode(boolean limited) {
		limitedMode = limited;
	}

	/**
	 * Builds the launcher intent for this package and returns silently if the package manager or
	 * that intent is missing. For an EmailLink, its resIdString, email and url go into the
	 * errResString, email and datacenter extras.
	 */
	public void restartApplication(final ContactAction resId) {
		AppLogger.info("CircuitApplication", "restart application: " + resId);
		PackageManager pm = getPackageManager();
		if (pm == null) {
			return;
		}
		Intent intent = pm.getLaunchIntentForPackage(getPackageName());
		if (intent == null) {
			return;
		}
		if (resId instanceof ContactAction.EmailLink) {
			ContactAction.EmailLink emailContactLink = (ContactAction.EmailLink) resId;
			intent.putExtra(IntentExtras.errResString, emailContactLink.resIdString);
			intent.putExtra(IntentExtras.email, emailContactLink.email);
			intent.putExtra(IntentExtras.datacenter, emailContactLink.url);
		}
		// CLEAR_TOP with NEW_TASK lets a non-activity context start the launcher activity,
		// removing any activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
			| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// The process ends right after the launch request, so the activity comes up in a new
		// process and no code after this line runs.
		Runtime.getRuntime().exit(0);
	}

	/**
	 * That method restarts sdk with mode which is specified by requestedGuestAccount
	 *
	 * @param requestedGuestAccount is desired mode of Guest/User
	 */
	public synchronized void restartWithGuestMode(boolean requestedGuestAccount) {
		// The method is synchronized, so two mode switches cannot interleave; a request for the
		// mode already active returns before anything changes.
		AppLogger.info("CircuitApplication",
			"restartBl: requestGuest=%b, isGuest=%b", requestedGuestAccount, guestModeState.isGuest());
		if (requestedGuestAccount == guestModeState.isGuest()) {
			AppLogger.warning("CircuitApplication", "restartBL: already loaded in desired state: requestGuest=%b", requestedGuestAccount);
			return;
		}
		RegistrationManager registration = backend;
		synchronized (registration) {
			// Registration is enabled under the manager's lock before the controller is swapped;
			// disableStateMachine is called once the restart is done.
			registration.stateMachine.setRegistrationEnabled(true);
		}

		// The engine restarts before the guest flag changes, so the flag still holds the old mode
		// during that restart.
		accountManager.restart(requestedGuestAccount);
		guestModeState.setGuest(requestedGuestAccount);

		featureChecker.clearCache();

		CircuitCallConversationManager callConversationMgr = callConversationManager;
		synchronized (callConversationMgr) {
			// Clears the active call conversations under the manager's own lock.
			callConversationMgr.getActiveCallConversations().clear();
		}
		CallStateTracker callMicMuteRegistry = presenceCache;
		callMicMuteRegistry.mutedCalls.clear();
		MutableLiveData<Map<String, Boolean>> mutedStatesData = callMicMuteRegistry.mutedUsersLiveData;
		if (mutedStatesData != null) {
			// Republishes the emptied map so observers see the cleared mutes; a null LiveData
			// means no observable holder exists yet.
			mutedStatesData.setValue(callMicMuteRegistry.mutedCalls);
		}
		callMicMuteRegistry.resetMicState();
		eventSubscriptions.subscribeAll();
		CallVideoManager videoManager = connectionManager;
		synchronized (videoManager) {
			videoManager.clearData();
			// Recomputes the remote video default from the WiFi-only setting and whether the
			// current network is metered.
			videoManager.updateRemoteVideoDefault(
				videoManager.isVideoWiFiOnly(),
				((NetworkManagerImpl) videoManager.networkManager).getNetworkState().isMetered()
			);
		}

		RegistrationController source;
		if (requestedGuestAccount) {
			// Guest mode stops core settings only if they were started, resetting the flag so it
			// matches, registers the download listener on its bus and deletes the Firebase token.
			source = guestBackendProvider.get();
			CoreSettingsManager settings = coreSettings;
			// stop the core settings if they were started
			if (settings.started.get()) {
				settings.eventBus.unregister(settings);
				settings.started.set(false);
			}
			DownloadCompleteListener monitor = downloadCompleteListener;
			monitor.eventBus.register(monitor);
			firebaseTokenHelper.deleteToken();
		} else {
			// Regular mode does the reverse: it starts core settings and takes the download
			// listener off the bus.
			source = userBackendProvider.get();
			coreSettings.start();
			DownloadCompleteListener monitor = downloadCompleteListener;
			monitor.eventBus.unregister(monitor);
		}
		// The backend restarts on the chosen controller before its state machine is disabled; this
		// order closes the restart opened by enabling registration above.
		backend.restart(source);
		backend.disableStateMachine();

		AppLogger.info("CircuitApplication", "restartBl(): ended, requestGuest=%b", requestedGuestAccount);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onAppBackgrounded() {
		AppLogger.debug("CircuitApplication", "onAppBackgrounded");
		// Backgrounding posts true, which the consumer treats as a start; within a 3-second window
		// only the latest posted value is applied.
		foregroundTimer.post(true);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onAppForegrounded() {
		AppLogger.debug("CircuitApplication", "onAppForegrounded");
		// Foregrounding posts false, which the consumer handles as a stop.
		foregroundTimer.post(false);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The static handle and the Android log writer are set first, so logging works while the
		// rest of startup runs.
		instance = this;

		AppLogger.logWriter.set(AndroidLogWriter.INSTANCE);

		AppLogger.warning(TAG, "onCreate");
		Context applicationContext = getApplicationContext();
		Object systemService = applicationContext.getSystemService("power");
		PowerManager power;
		if (systemService != null) {
			// A service of the wrong type raises ClassCastException with the expected type, and a
			// null service fails the not-null check on the next line.
			power = systemService instanceof PowerManager ? (PowerManager) systemService : null;
			if (power == null) {
				String message = TextHelper.appendTypeMessage(PowerManager.class,
					TextHelper.builder("Expected value type "), ". Actual is ", systemService);
				throw new ClassCastException(message);
			}
		} else {
			power = null;
		}
		Intrinsics.checkNotNull(power);
		AppLogger.info(TAG, "WakeLock: acquire");
		PowerManager.WakeLock wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CircuitApplication:WakeLock");
		// A partial wake lock acquired with a 7000 ms timeout keeps the CPU awake while startup
		// runs and is released automatically when the timeout ends.
		wakeLock.acquire(7000);

		// Dagger's check throws if the application passed to the component is null.
		Preconditions.checkBuilderRequirement(this, Application.class);
		final NetworkClient networkClient = new NetworkClient();
		ComponentDependencies componentDependencies = new ComponentDependencies();
		appComponent = new AppComponent(networkClient, componentDependencies, this);

		// Held weakly, so the keystore helper does not keep the application alive.
		CertificateKeystore.contextRef = new WeakReference<>(this);

		// keystore with the certificates the user accepted; falls back to an empty one
		KeyStore userAcceptedStore;
		// A missing or unreadable file lands in the outer catch, which falls back to an empty
		// store loaded from null. If the file opens but loading fails, the error is passed on to
		// that same fallback.
		try (FileInputStream stream = openFileInput("certificates.keystore")) {
			userAcceptedStore = null;
			try {
				userAcceptedStore = KeyStore.getInstance(KeyStore.getDefaultType());
				userAcceptedStore.load(stream, "KEYSTORE_PASSWORD".toCharArray());
			} catch (Exception e) {
				AppLogger.info("KeystoreManager", "Can't init keystore");
				throw e;
			}
		} catch (Exception e) {
			AppLogger.info("KeystoreManager", "Can't init userAcceptedCertificates store");
			userAcceptedStore = null;
			try {
				userAcceptedStore = KeyStore.getInstance(KeyStore.getDefaultType());
				userAcceptedStore.load(null, null);
			} catch (Exception e1) {
				AppLogger.info("KeystoreManager", "Can't init keystore");
			}
		}
		// Receives the store loaded from the file or the empty fallback; if the fallback also
		// fails, it is the unloaded instance, or null when getInstance itself threw.
		CertificateKeystore.userAcceptedCertificates = userAcceptedStore;

		try (InputStream stream = getResources().openRawResource(AppResourceIds.trusted)) {
			try {
				KeyStore trustedStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// On any failure, trustedCertificates is not assigned and the error is only
				// logged, so startup goes on.
				trustedStore.load(stream, "TRUSTED_KEYSTORE_PASSWORD".toCharArray());
				CertificateKeystore.trustedCertificates = trustedStore;
			} catch (Exception e) {
				AppLogger.info("KeystoreManager", "Can't init keystore");
			}
		} catch (Exception e) {
			AppLogger.exception("KeystoreManager", e);
		}

		// Getters whose results are discarded are called only for their effect on the component;
		// only the values assigned to fields are kept here.
		AppComponent component = appComponent.self;
		activityLifecycleCallbacks = component.activityLifecycleListener();
		component.getVersionManager();
		component.getTenantSettingsTracker();
		sessionHelper = component.sessionStore();
		component.getFileDownloadManager();
		component.networkStatusMonitor();
		component.getEventQueue();
		component.provideToastJabraHandler();
		component.getLocalStoreManager();
		connectionManager = component.callVideoManager();
		accountManager = component.jsEngineManager();
		component.networkManager();
		component.deviceInfoProvider();
		backend = component.registrationManager();
		callConversationManager = component.callConversationManager();
		component.telephonyCallManager();
		component.eventBus();

		// lazily created singleton, double-checked
		Object subscriptions = component.eventSubscriptionsInstance;
		// The component field holds a MemoizedSentinel until first use; the type is checked again
		// under the lock, so only one thread creates the instance, and reentrantCheck rejects a
		// different instance stored during creation.
		if (subscriptions instanceof MemoizedSentinel) {
			synchronized (subscriptions) {
				Object current = component.eventSubscriptionsInstance;
				if (current instanceof MemoizedSentinel) {
					current = new EventSubscriptions(component.eventBus(), component.getJsonManager(), component.jsEngineManager());
					DoubleCheck.reentrantCheck(component.eventSubscriptionsInstance, current);
					component.eventSubscriptionsInstance = current;
				}
				subscriptions = current;
			}
		}
		eventSubscriptions = (EventSubscriptions) subscriptions;
		component.getIncomingCallPresenter();
		this.dataStore = component.guestRegistrationService();
		registrationService = component.regularRegistrationSvc();
		component.getDialInDialogStateManager();
		this.presenceCache = component.callStateTracker();
		component.userSettingsStore();
		coreSettings = component.coreSettingsManager();
		logCollector = component.logCollector();
		component.logFileManager();
		component.versionManager();
		AppComponent.provideCallVisibilityHandler(component);

		downloadCompleteListener = new DownloadCompleteListener(component.getContext(), component.eventBus());
		// Each provider is created on first request and cached in the component, so later callers
		// share it; the numeric argument selects which binding the switch supplies.
		userBackendProvider = component.regularRegistrationStateMachineProvider == null
			? component.regularRegistrationStateMachineProvider = new AppComponent.ProviderSwitch(component.self, 60)
			: component.regularRegistrationStateMachineProvider;

		guestBackendProvider = component.guestRegistrationStateMachineProvider == null
			? component.guestRegistrationStateMachineProvider = new AppComponent.ProviderSwitch(component.self, 61)
			: component.guestRegistrationStateMachineProvider;

		guestModeState = component.appModeTracker();
		applicationManager = component.applicationManager();
		// Wrapped in DoubleCheck.lazy, so the Encryptor from this provider is built once, on first
		// get().
		dataSource = DoubleCheck.lazy(component.encryptorProvider == null
			? component.encryptorProvider = new AppComponent.ProviderSwitch(component.self, 0)
			: component.encryptorProvider);
		component.productEnvironment();

		Object holder = component.valueHolderInstance;
		// Same memoization as above: a DispatcherHolder is created once and stored in the
		// component.
		if (holder instanceof MemoizedSentinel) {
			synchronized (holder) {
				Object current = component.valueHolderInstance;
				if (current instanceof MemoizedSentinel) {
					current = new DispatcherHolder();
					DoubleCheck.reentrantCheck(component.valueHolderInstance, current);
					component.valueHolderInstance = current;
				}
				holder = current;
			}
		}
		DispatcherHolder valueHolder = (DispatcherHolder) holder;
		CoroutineDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
		Dispatchers.getMain().getImmediate();
		CoroutineDispatcher secondDefaultDispatcher = CoroutineDispatchers.defaultDispatcher;
		CoroutineDispatcher backgroundDispatcher = CoroutineDispatchers.backgroundDispatcher;

		featureChecker = component.featureChecker();
		appJob = component.appPreferences();

		// The feature dependencies get a newly built DispatcherHolder, not the memoized one above.
		featureServicesFactory = new FeatureLiveData.Dependencies(
			component.featureChecker(),
			component.eventBus(),
			new DispatcherHolder()
		);

		// The cleaner is not stored; only what its constructor does with the bus and the provider
		// lasts.
		new SpaceDraftsLogoutCleaner(
			component.eventBus(),
			component.activeSpaceProvider == null
				? component.activeSpaceProvider = new AppComponent.ProviderSwitch(component.self, 62)
				: component.activeSpaceProvider
		);

		Object contextHolder = component.contextHolderInstance;
		if (contextHolder instanceof MemoizedSentinel) {
			synchronized (contextHolder) {
				Object current = component.contextHolderInstance;
				if (current instanceof MemoizedSentinel) {
					// The app's download-complete listener (context and bus), built above as downloadCompleteListener.
					current = downloadCompleteListener;
					DoubleCheck.reentrantCheck(component.contextHolderInstance, current);
					component.contextHolderInstance = current;
				}
				contextHolder = current;
			}
		}
		DownloadCompleteListener viewContextHolder = (DownloadCompleteListener) contextHolder;

		logWriter = new LogFileHolder(component.logFileManager());

		jsLogWriter = new LogFileManagerHolder(component.logFileManager());

		sdkLogWriter = new SdkLogFileHolder(component.logFileManager());

		firebaseTokenHelper = component.firebaseTokenHelper();

		fcmManager = component.getWorkManagerHelper();

		appPreferences = component.versionManager();

		// Verbose logging is on only when a session is already logged in at startup.
		AppLogger.verbose = sessionHelper.isLoggedIn();

		// From here on, the app, SDK and JS log writers write through the log file manager in
		// place of the Android writer set at the top.
		AppLogger.logWriter.set(new CrashlyticsLogWriter(logWriter.logFileManager));
		SdkLogger.logWriter.set(new FirebaseLogWriter(sdkLogWriter.logFileManager));
		LogWriterHolder.logWriter.set(new LogFileWriter(jsLogWriter.logFileManager));

		logCollector.start();

		DefaultVersionManager versionManager = (DefaultVersionManager) appPreferences;
		synchronized (versionManager) {
			// The flag is written under the version manager's lock before init runs.
			versionManager.preferences.putBoolean("should_show_dilog", true);
		}
		((DefaultVersionManager) appPreferences).init();

		// Observe the process lifecycle for foreground/background changes
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

		// Starts asynchronous tasks
		executor.execute(new StartupTask(this));

		executor.execute(new EmojiFontInitTask(this));

		applicationManager.onStart(Bundle.EMPTY);

		registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

		// Subscriptions are also renewed on each mode switch; here they run on the startup pool,
		// not on the main thread.
		executor.execute(eventSubscriptions::subscribeAll);

		// Startup runs in regular mode, so core settings start here; a switch to guest mode stops
		// them.
		coreSettings.start();

		// Called last, after every field above has been assigned.
		onStartupComplete();
	}

	@Override
	public void onTerminate() {
		AppLogger.info("CircuitApplication", "onTerminate");
		AppPreferences appPreferences = appJob;
		// Cancels the app-level coroutine scope only while it is still active; Android calls
		// onTerminate only in emulated environments, not on production devices.
		if (CoroutineScopeKt.isActive(appPreferences)) {
			CoroutineScopeKt.cancel(appPreferences, null);
		}
		super.onTerminate();
	}

	/**
	 * Empty hook at the end of onCreate; a subclass can override it to run code once startup has
	 * finished.
	 */
	public void onStartupComplete() {

	}

	private static final String TAG = "CircuitApplication";
}
