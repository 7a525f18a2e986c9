/*
 * Runs the client's registration with the service as a table-driven state machine. Requests,
 * registration-state changes and application-state changes are each turned into an int key (the
 * enum constant's hashCode) and looked up in the table for the current InternalState. The matching
 * Runnable handler does the work, and an event with no entry is logged and dropped. Handlers call
 * back into the public helpers here to change internalState, publish connectivity changes on the
 * event bus and place work on a single-threaded scheduler. The object monitor guards the two state
 * fields, and the lock guards the one scheduled job held in scheduledTask.
 */
package com.torrovo.circuit.common.registration;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.torrovo.circuit.call.JsCallException;
import com.torrovo.circuit.common.states.ApplicationManagerState;
import com.torrovo.circuit.connectivitystate.ConnectivityState;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.registrationstate.RegistrationState;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.ApplicationManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppLogger;
import unnamed.AuthenticatedRequestRunner;
import unnamed.BlockingCallUtils;
import unnamed.LogoutRunnable;
import rx.subscriptions.CompositeSubscription;
import unnamed.ConnectRunnable;
import unnamed.ConnectSucceededInitHandler;
import unnamed.ConnectFailedWhileDisconnectedHandler;
import unnamed.ConnectFailedConnecting2Handler;
import unnamed.ConnectivityStateHolder;
import unnamed.CoroutineUtils;
import unnamed.EventBus;
import unnamed.FallbackHandler;
import dagger.Lazy;
import unnamed.NamedThreadFactory;
import unnamed.NetworkGainedHandler;
import unnamed.NetworkGainedReconnectHandler;
import unnamed.NetworkManager;
import unnamed.ReconnectingHandler;
import unnamed.ReconnectingConnecting2Handler;
import unnamed.ReconnectFailedHandler;
import unnamed.RegistrationController;
import unnamed.RetryRunnable;
import unnamed.ReLoginHandler;
import unnamed.SessionStore;
import unnamed.SetupConnectionProgressHandler;
import unnamed.SetupErrorHandler;
import unnamed.SetupSuccessHandler;
import unnamed.SignOutWhenConnectedHandler;
import unnamed.SignOutWhenConnectingHandler;
import unnamed.SleepWhenConnectedRunnable;
import unnamed.SleepWhenConnectingHandler;
import unnamed.StoppedWhenSigningOutHandler;
import rx.Subscription;
import unnamed.TextHelper;
import unnamed.ValueStore;
import unnamed.WakeUpWhenConnectedHandler;

/**
 * Implementation of the regular registration manager - based on state machine
 */
public final class RegularRegistrationStateMachine implements RegistrationController {

    public static final String TAG = "RegularRegistrationStateMachine";

    /**
     * Dispatch table: for each internal state, a SparseArray from an event key to the handler that
     * runs when that event arrives in that state. Keys are enum hashCode values from three
     * different enum types, so a lookup only matches when the caller passes the same constant's
     * hashCode, as advanceState's callers do.
     */
    public final Map<InternalState, SparseArray<Runnable>> handlerTable = new EnumMap<>(InternalState.class);

    /**
     * A single worker thread runs every ping, disconnect and network check in turn, so a
     * zero-delay job still waits for any job already running.
     */
    public final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(TAG));

    /**
     * Guards scheduledTask; it is reentrant, so the schedule helpers can call cancelTasks while
     * already holding it.
     */
    public final Lock lock = new ReentrantLock();

    public final EventBus eventBus;

    public final CallControlSvc callControlSvc;

    public final RegularRegistrationSvc registrationSvc;

    public final SessionStore sessionManager;

    public final NetworkManager networkManager;

    public final Lazy<ApplicationManager> applicationManagerProvider;

    public final Lazy<ValueStore> settingsProvider;

    public final AuthenticatedRequestRunner clock;

    public final SetupConnectionProgressHandler connectionSetup;

    /**
     * Holds the subscription of the current connection setup so that the next setup or dispose can
     * unsubscribe it.
     */
    public final CompositeSubscription pendingTasks = new CompositeSubscription();

    /**
     * Keep-alive job scheduled by schedulePing; a failed enqueue is only logged, so the
     * fixed-delay schedule keeps running.
     */
    public final Runnable pingTask = new Runnable() {
        @Override
        public void run() {
            AppLogger.info(TAG, "ping");
            try {
                registrationSvc.connectivity().enqueue();
            } catch (JsCallException e) {
                AppLogger.errorWithThrowable(TAG, e);
            }
        }
    };

    /**
     * Job that scheduleDisconnect submits; like the ping, an enqueue error is logged and not
     * passed on.
     */
    public final Runnable disconnectTask = new Runnable() {
        @Override
        public void run() {
            AppLogger.info(TAG, "disconnect");
            try {
                registrationSvc.disconnect().enqueue();
            } catch (JsCallException e) {
                AppLogger.errorWithThrowable(TAG, e);
            }
        }
    };

    /**
     * Both runnables get this instance so they can call back into the state machine's helpers.
     */
    public final Runnable connectTask = new ConnectRunnable(this);

    public final Runnable retryTask = new RetryRunnable(this);

    /** current task, used to cancel long running registration attempt */
    public Future scheduledTask;

    /**
     * Selects which handler table advanceState consults; it starts as DISCONNECTED, whose table
     * answers connect results, network gain and application start.
     */
    public InternalState internalState = InternalState.DISCONNECTED;

    /**
     * Last value published through updateConnectivityState; it starts OFFLINE, so the first change
     * to another state is always posted.
     */
    public ConnectivityState connectivityState = ConnectivityState.OFFLINE;

    /**
     * When true, register and the two on...Changed callbacks return before dispatching; unregister
     * and direct advanceState calls ignore it.
     */
    public boolean blockAdvanceState = false;

    /**
     * Constructor for registration manager
     *
     * @param eventBus           the EventBus instance
     * @param callControlSvc     the Call Control service instance
     * @param registrationSvc    the RegularRegistration service instance
     * @param sessionManager     the SessionManager instance
     * @param networkManager     the NetworkManager instance
     * @param applicationManagerProvider the applicationManager
     * @param settingsProvider   the settings provider
     * @param clock clock
     * @param connectionSetup connectionSetup progress handler
     */
    public RegularRegistrationStateMachine(
            EventBus eventBus,
            CallControlSvc callControlSvc,
            RegularRegistrationSvc registrationSvc,
            SessionStore sessionManager,
            NetworkManager networkManager,
            Lazy<ApplicationManager> applicationManagerProvider,
            Lazy<ValueStore> settingsProvider,
            AuthenticatedRequestRunner clock,
            SetupConnectionProgressHandler connectionSetup) {
        // Every handler below is built with a reference to this object, so building the tables
        // here means handlers exist before any event can be dispatched.
        super();

        this.eventBus = eventBus;
        this.callControlSvc = callControlSvc;
        this.registrationSvc = registrationSvc;
        this.sessionManager = sessionManager;
        this.networkManager = networkManager;
        this.applicationManagerProvider = applicationManagerProvider;
        this.settingsProvider = settingsProvider;
        this.clock = clock;
        this.connectionSetup = connectionSetup;

        // init handler table

        SparseArray<Runnable> disconnectedHandlerTable = new SparseArray<>();
        {
            // Each put builds its own handler instance, so the same handler class can appear under
            // several states without sharing an object.
            disconnectedHandlerTable.put(
                    RegistrationManagerRequest.CONNECT_SUCCEED.hashCode(),
                    new ConnectSucceededInitHandler(this));
            disconnectedHandlerTable.put(
                    RegistrationManagerRequest.CONNECT_FAILED.hashCode(),
                    new ConnectFailedWhileDisconnectedHandler(this));
            disconnectedHandlerTable.put(
                    RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED.hashCode(),
                    new FallbackHandler(this));
            disconnectedHandlerTable.put(
                    ApplicationManagerState.STARTED.hashCode(),
                    new FallbackHandler(this));

            // In DISCONNECTED, network gain and application start both go to the fallback handler;
            // other events, such as sign out or wake up, find no entry and are ignored.
            handlerTable.put(InternalState.DISCONNECTED, disconnectedHandlerTable);
        }

        SparseArray<Runnable> connectedHandlerTable = new SparseArray<>();
        {
            // CONNECTED is the only state whose table answers RE_LOGIN.
            connectedHandlerTable.put(
                    RegistrationManagerRequest.GO_2_SLEEP.hashCode(),
                    new SleepWhenConnectedRunnable(this));

            connectedHandlerTable.put(
                    RegistrationManagerRequest.SIGN_OUT.hashCode(),
                    new SignOutWhenConnectedHandler(this));

            connectedHandlerTable.put(
                    RegistrationManagerRequest.RE_LOGIN.hashCode(),
                    new ReLoginHandler(this));

            connectedHandlerTable.put(
                    RegistrationManagerRequest.WAKE_UP.hashCode(),
                    new WakeUpWhenConnectedHandler(this));

            connectedHandlerTable.put(
                    RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED.hashCode(),
                    new NetworkGainedHandler(this));

            // Registration-state keys share these tables with request keys: a RECONNECTING report
            // from the registration service is handled here, while a DISCONNECTED report falls
            // back.
            connectedHandlerTable.put(
                    RegistrationState.RECONNECTING.hashCode(),
                    new ReconnectingHandler(this));

            connectedHandlerTable.put(
                    RegistrationState.DISCONNECTED.hashCode(),
                    new FallbackHandler(this));

            handlerTable.put(InternalState.CONNECTED, connectedHandlerTable);
        }

        // CONNECTING has no CONNECT_FAILED entry, so a failed connect in this state is dropped
        // until the state moves to CONNECTING_2.
        SparseArray<Runnable> connectingHandlerTable = new SparseArray<>();
        {
            connectingHandlerTable.put(
                    RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED.hashCode(),
                    new NetworkGainedHandler(this));

            connectingHandlerTable.put(
                    RegistrationManagerRequest.CONNECT_SUCCEED.hashCode(),
                    new ConnectSucceededInitHandler(this));

            connectingHandlerTable.put(
                    RegistrationManagerRequest.GO_2_SLEEP.hashCode(),
                    new SleepWhenConnectingHandler(this));

            connectingHandlerTable.put(
                    RegistrationManagerRequest.SIGN_OUT.hashCode(),
                    new SignOutWhenConnectingHandler(this));

            connectingHandlerTable.put(
                    RegistrationManagerRequest.WAKE_UP.hashCode(),
                    new WakeUpWhenConnectedHandler(this));

            handlerTable.put(InternalState.CONNECTING, connectingHandlerTable);
        }

        // CONNECTING_2 answers CONNECT_FAILED and a RECONNECTING registration state in addition to
        // the usual success, sleep, sign-out and wake-up events.
        SparseArray<Runnable> connecting2HandlerTable = new SparseArray<>();
        {
            connecting2HandlerTable.put(
                    RegistrationManagerRequest.CONNECT_FAILED.hashCode(),
                    new ConnectFailedConnecting2Handler(this));

            connecting2HandlerTable.put(
                    RegistrationManagerRequest.CONNECT_SUCCEED.hashCode(),
                    new ConnectSucceededInitHandler(this));

            connecting2HandlerTable.put(
                    RegistrationManagerRequest.GO_2_SLEEP.hashCode(),
                    new SleepWhenConnectingHandler(this));

            connecting2HandlerTable.put(
                    RegistrationManagerRequest.SIGN_OUT.hashCode(),
                    new SignOutWhenConnectingHandler(this));

            connecting2HandlerTable.put(
                    RegistrationManagerRequest.WAKE_UP.hashCode(),
                    new WakeUpWhenConnectedHandler(this));

            connecting2HandlerTable.put(
                    RegistrationState.RECONNECTING.hashCode(),
                    new ReconnectingConnecting2Handler(this));

            handlerTable.put(InternalState.CONNECTING_2, connecting2HandlerTable);
        }

        // RECONNECTING reacts to network gain with its own reconnect handler rather than the one
        // used while connected or connecting.
        SparseArray<Runnable> reconnectingHandlerTable = new SparseArray<>();
        {
            reconnectingHandlerTable.put(
                    RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED.hashCode(),
                    new NetworkGainedReconnectHandler(this));

            reconnectingHandlerTable.put(
                    RegistrationManagerRequest.GO_2_SLEEP.hashCode(),
                    new SleepWhenConnectingHandler(this));

            reconnectingHandlerTable.put(
                    RegistrationManagerRequest.SIGN_OUT.hashCode(),
                    new SignOutWhenConnectingHandler(this));

            reconnectingHandlerTable.put(
                    RegistrationManagerRequest.WAKE_UP.hashCode(),
                    new WakeUpWhenConnectedHandler(this));

            handlerTable.put(InternalState.RECONNECTING, reconnectingHandlerTable);
        }

        // In RECONNECTING_2 a REGISTERED registration state counts as a successful connection and
        // runs the same init handler as CONNECT_SUCCEED.
        SparseArray<Runnable> reconnecting2HandlerTable = new SparseArray<>();
        {
            reconnecting2HandlerTable.put(
                    RegistrationManagerRequest.RECONNECT_FAILED.hashCode(),
                    new ReconnectFailedHandler(this));

            reconnecting2HandlerTable.put(
                    RegistrationManagerRequest.GO_2_SLEEP.hashCode(),
                    new SleepWhenConnectingHandler(this));

            reconnecting2HandlerTable.put(
                    RegistrationManagerRequest.SIGN_OUT.hashCode(),
                    new SignOutWhenConnectingHandler(this));

            reconnecting2HandlerTable.put(
                    RegistrationManagerRequest.WAKE_UP.hashCode(),
                    new WakeUpWhenConnectedHandler(this));

            reconnecting2HandlerTable.put(
                    RegistrationState.REGISTERED.hashCode(),
                    new ConnectSucceededInitHandler(this));

            handlerTable.put(InternalState.RECONNECTING_2, reconnecting2HandlerTable);
        }

        SparseArray<Runnable> fcmDisconnected2HandlerTable = new SparseArray<>();
        {
            // While in FCM, only WAKE_UP is answered; it runs wakeUpWhileFcmDisconnected2 through
            // a method reference instead of a handler class.
            fcmDisconnected2HandlerTable.put(
                    RegistrationManagerRequest.WAKE_UP.hashCode(),
                    this::wakeUpWhileFcmDisconnected2);

            handlerTable.put(InternalState.FCM, fcmDisconnected2HandlerTable);
        }

        SparseArray<Runnable> signingOutHandlerTable = new SparseArray<>();
        {
            // During sign-out, only the application reaching STOPPED is handled; every other event
            // is dropped until the state changes.
            signingOutHandlerTable.put(
                    ApplicationManagerState.STOPPED.hashCode(),
                    new StoppedWhenSigningOutHandler(this));

            handlerTable.put(InternalState.SIGNING_OUT, signingOutHandlerTable);
        }

        AppLogger.info(TAG, "Registration StateMachine table was initialized");
    }

    @Override
    public void clear() {
        //silently cancel pending tasks
        if (scheduledTask != null) {
            AppLogger.info(TAG, "forceCancelTasks");
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

    /**
     * Get connectivity state
     *
     * @return the connectivity state
     */
    @Override
    public synchronized ConnectivityState getConnectivityState() {
        return connectivityState;
    }

    /**
     * Advance registration manager request
     *
     * @param request registration state machine request
     */
    @Override
    public synchronized void register(RegistrationManagerRequest request) {
        AppLogger.info(TAG, "Required RegistrationManagerRequest = %s", request.name());
        if (blockAdvanceState) return;

        advanceState(request.hashCode(), request.name());
    }

    /**
     * Force a request regardless of the handler table (dispatched by request ordinal)
     *
     * @param request registration state machine request
     */
    @Override
    public synchronized void unregister(RegistrationManagerRequest request) {
        AppLogger.info(TAG, "advanceForceState(%s): currentInternalState = %s, currentConnectivityState = %s", request.name(), internalState, connectivityState);

        switch (request.ordinal()) {
            case 3:
                try {
                    // Go-to-sleep is enqueued whether or not FCM is enabled; the calls after it
                    // run only when FCM is enabled.
                    registrationSvc.go2Sleep().enqueue();
                } catch (JsCallException e) {
                    AppLogger.errorWithThrowable(TAG, e);
                }

                if (isFcmEnabled()) {
                    // The current job is cancelled, a zero-delay disconnect is scheduled, and the
                    // state becomes FCM, so a later WAKE_UP reaches wakeUpWhileFcmDisconnected2
                    // through the FCM table.
                    cancelTasks();

                    scheduleDisconnect();
                    if (internalState != InternalState.FCM) {
                        updateInternalState(InternalState.FCM);
                    }
                }
                break;

            case 7:
                // The FCM check decides the wake-up path: with FCM the client also reconnects from
                // scratch, and without it only a wake-up call is enqueued.
                if (isFcmEnabled()) {
                    wakeUpWhileFcmDisconnected2();
                } else {
                    wakeUpWhileConnected();
                }

                break;

            default:
                AppLogger.warning(TAG, "advanceForceState for this request is not implemented");
        }
    }

    /** Release all allocated resources */
    @Override
    public synchronized void dispose() {
        AppLogger.info(TAG, "dispose");

        cancelTasks();
        pendingTasks.clear();
        scheduler.shutdown();
    }

    /**
     * Block or unblock registration manager handling
     *
     * @param enabled flag for block / unblock handling
     */
    @Override
    public void setRegistrationEnabled(boolean enabled) {
        // Passing true blocks dispatch and false allows it.
        AppLogger.info(TAG, TextHelper.concatBoolean("blockAdvanceState: ", enabled));
        blockAdvanceState = enabled;
    }

    /**
     * Handle registration state changes
     *
     * @param state the basic domain's registration state
     */
    @Override
    public synchronized void onRegistrationStateChanged(RegistrationState state) {
        AppLogger.info(TAG, "Required RegistrationState = %s", state.name());
        if (blockAdvanceState) return;

        advanceState(state.hashCode(), state.name());
    }

    /**
     * Handle application state changes
     *
     * @param state the latest application state
     */
    @Override
    public synchronized void onApplicationStateChanged(ApplicationManagerState state) {
        AppLogger.info(TAG, "Required ApplicationManagerState = %s", state.name());
        if (blockAdvanceState) return;

        advanceState(state.hashCode(), state.name());
    }

    /**
     * Advance registration state manager state
     *
     * @param key the message key
     * @param description for logging purposes
     */
    public final void advanceState(int key, String description) {
        AppLogger.info(TAG, "Connectivity state = %s", connectivityState);
        AppLogger.info(TAG, "Required state = %s", description);
        AppLogger.info(TAG, "Internal state = %s", internalState);

        Runnable handler;
        //sync current internal state
        synchronized (this) {
            SparseArray<Runnable> handlerTable = this.handlerTable.get(internalState);
            if (handlerTable == null) {
                AppLogger.info(TAG, "advanceState: table = null, state = " + this.internalState);

                return;
            }

            handler = handlerTable.get(key);

            if (handler == null) {
                AppLogger.info(TAG, "advanceState: handler = null, state = " + this.internalState);

                return;
            }

            AppLogger.info(TAG, "advanceState: %s(%s)", internalState, description);
        }

        // The handler runs after the synchronized block ends; when reached through register or the
        // on...Changed callbacks, the caller still holds the monitor, so handlers can safely call
        // the synchronized helpers again.
        handler.run();
    }

    /**
     * Cancels the single pending job with interrupt and clears the slot; calling it with nothing
     * scheduled does nothing.
     */
    public final void cancelTasks() {
        lock.lock();
        try {
            if (scheduledTask != null) {
                AppLogger.info(TAG, "cancelTasks");
                scheduledTask.cancel(true);
                scheduledTask = null;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The session is reset on the calling thread before the logout runnable is queued on
     * AsyncTask's shared executor, so the session is already gone when logout runs.
     */
    public final void clearSessionAsync() {
        sessionManager.resetSession();

        AsyncTask.execute(new LogoutRunnable(this));
    }

    /** Once connection was established */
    public final void onConnectionSucceeded() {
        AppLogger.info(TAG, "connectionSucceedOrRegisteredWhileConnectingOrConnecting2OrReconnecting2()");

        updateInternalState(InternalState.CONNECTED);

        schedulePing();
        updateConnectivityState(ConnectivityState.CONNECTED);
    }

    /** Disconnect from SDK */
    public final void scheduleDisconnect() {
        lock.lock();
        try {
            cancelTasks();

            long delayMillis = 0;
            AppLogger.info(TAG, "disconnect: delay: %dms", delayMillis);
            scheduledTask = scheduler.schedule(disconnectTask, delayMillis, TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Do setup connections
     *
     * @param password the value passed on to the connection setup
     */
    public final void doSetupConnection(final String password) {
        AppLogger.info(TAG, "doSetupConnection");

        if (connectionSetup.inProgress) {
            AppLogger.info(TAG, "setupConnections is already in progress");

            return;
        }

        // Clearing unsubscribes any previous setup subscription before the new one is added, so
        // only the latest attempt's success or error handler can fire.
        pendingTasks.clear();
        Subscription pendingTask = connectionSetup.connect(password)
                .subscribe(
                        new SetupSuccessHandler(this),
                        new SetupErrorHandler(this));

        // Kept in pendingTasks so the subscription can be released later.
        pendingTasks.add(pendingTask);
    }

    /** Randomized retry delay, shorter while a call is active */
    public final long computeRetryDelay() {
        boolean hasActiveCalls = false;
        try {
            hasActiveCalls = callControlSvc.hasActiveCall().result();
        } catch (JsCallException e) {
            AppLogger.warningWithThrowable(TAG, e);
        }

        if (hasActiveCalls) {
            // With an active call the delay is 500 to under 6000 ms; for example, a random value
            // of 0.5 gives 500 + 2750 = 3250 ms.
            return (long) (500 + Math.random() * 5500);
        } else {
            // Without a call the range is 6000 to under 15000 ms; a random value of 0.5 gives 6000
            // + 4500 = 10500 ms.
            return (long) (6 * 1000 + Math.random() * (15 * 1000 - 6 * 1000));
        }
    }

    /** Check session */
    public final boolean validateSession(String session) {
        if (!sessionManager.isSessionExpired() && !session.isEmpty()) return true;

        AppLogger.warning(TAG, "%s: %s: session cookie is empty, so stop connect attempts and disable state machine", "hasCredentials", session);

        updateInternalState(InternalState.DISCONNECTED);
        cancelTasks();
        updateConnectivityState(ConnectivityState.OFFLINE);

        return false;
    }

    // Checks the FCM client settings capability
    public boolean isFcmEnabled() {
        // The capability check blocks the calling thread, with Boolean.FALSE given as the fallback
        // value, so callers under the monitor wait for it.
        boolean enabled = BlockingCallUtils.executeBlockingOrDefault(
                registrationSvc.checkClientSettingsCapability(
                        RegularRegistrationSvc.ClientSettingsCapability.FCM),
                Boolean.FALSE).booleanValue();

        AppLogger.info(TAG, "isFcmEnabled: %b", enabled);
        return enabled;
    }

    /**
     * Replaces the pending job with a NetworkCheckTask that runs after currentDelay and, when it
     * runs, schedules the next check with nextDelay.
     */
    public final void scheduleNetworkCheck(long currentDelay, long nextDelay) {
        lock.lock();
        try {
            cancelTasks();

            AppLogger.info(TAG, "scheduleNetworkCheck: currentDelay: %dms, nextDelay: %dms", currentDelay, nextDelay);

            scheduledTask = scheduler.schedule(
                    new NetworkCheckTask(nextDelay),
                    currentDelay,
                    TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Replaces the pending job with a repeating ping: first after 2 s, then 30 s after each run
     * ends, until cancelled.
     */
    public final void schedulePing() {
        lock.lock();
        try {
            cancelTasks();

            long delay = 2 * 1000;
            long period = 30 * 1000;

            AppLogger.info(TAG, "schedulePing: delay: %dms, period: %dms", delay, period);

            scheduledTask = scheduler.scheduleWithFixedDelay(pingTask, delay, period, TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Init connection - call client APIs
     *
     * @param password the value passed on to the connection setup
     */
    public final void setupConnections(String password) {
        AppLogger.info(TAG, "setupConnections");

        settingsProvider.get().setValue(password);

        ApplicationManager applicationManager = applicationManagerProvider.get();

        if (applicationManager.isOnStartCompleted()) {
            doSetupConnection(password);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> doSetupConnection(password));
        }
    }

    /**
     * The state moves to SIGNING_OUT first, so events dispatched while the session is cleared meet
     * the sign-out table, which answers only application STOPPED.
     */
    public final void signOutWhileConnecting() {
        AppLogger.info(TAG, "signOutWhileConnectingOrConnecting2OrReconnectingOrReconnecting2()");

        updateInternalState(InternalState.SIGNING_OUT);
        cancelTasks();
        updateConnectivityState(ConnectivityState.OFFLINE);

        clearSessionAsync();
    }

    /**
     * Update private state fields and notify other modules
     *
     * @param connectivityState the new connection state
     */
    public final void updateConnectivityState(ConnectivityState connectivityState) {
        // The field is compared and written under the monitor, and a value equal to the current
        // one returns before posting, so listeners never get the same state twice in a row.
        synchronized (this) {
            if (this.connectivityState == connectivityState) return;

            AppLogger.info(TAG, "updateConnectivityState: %s -> %s", this.connectivityState, connectivityState);
            this.connectivityState = connectivityState;
        }

        //notify state update
        eventBus.post(new ConnectivityStateHolder(connectivityState));
    }

    /**
     * Set internal state
     *
     * @param state an internal state
     */
    public final synchronized void updateInternalState(InternalState state) {
        AppLogger.info(TAG, "updateInternalState: %s -> %s", internalState, state);
        internalState = state;
    }

    /** Try to wake up client and client server */
    public final void wakeUpWhileConnected() {
        AppLogger.info(TAG, "wakeUpWhileConnectedOrConnectingOrConnecting2OrReconnectingOrReconnecting2: wake up");
        try {
            registrationSvc.wakeUp().enqueue();
        } catch (JsCallException e) {
            AppLogger.errorWithThrowable(TAG, e);
        }
    }

    /** Try to wake up client and client server */
    public final void wakeUpWhileFcmDisconnected2() {
        AppLogger.info(TAG, "wakeUpWhileFcmDisconnected()");
        try {
            registrationSvc.wakeUp().enqueue();
            updateInternalState(InternalState.CONNECTING);

            registrationSvc.disconnect().enqueue();

            // Backoff starts at 0 then 6000 ms; each check doubles the next wait up to 64000 ms:
            // 6000, 12000, 24000, 48000, then 64000 from then on.
            scheduleNetworkCheck(0, 6 * 1000);
        } catch (Exception e) {
            AppLogger.warningWithThrowable(TAG, e);
        }
    }

    /** Registration manager internal states */
    public enum InternalState {
        DISCONNECTED,
        CONNECTED,
        CONNECTING,
        CONNECTING_2,
        RECONNECTING,
        RECONNECTING_2,
        FCM,
        SIGNING_OUT,
    }

    /**
     * One step of the network-check loop: it dispatches network gain or marks the client OFFLINE,
     * then schedules the next step with a doubled delay.
     */
    public final class NetworkCheckTask implements Runnable {

        /**
         * Delay before the next check; the following one uses twice this value, capped at 64000
         * ms.
         */
        public final long delayMillis;

        public NetworkCheckTask(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            // Both states are read under the outer object's monitor only for the log line.
            synchronized (RegularRegistrationStateMachine.this) {
                AppLogger.info(TAG, "networkCheck: currentInternalState: %s, connectivityState: %s", internalState, connectivityState);
            }

            //check network datapath availability
            if (((NetworkManagerImpl) networkManager).getNetworkState().isDatapathAvailable()) {
                AppLogger.info(TAG, "networkCheck: network datapath is available, try to connect");
                // Goes through register, so a blocked state machine or a state with no
                // NETWORK_CONNECTIVITY_GAINED entry ignores it.
                register(RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED);
            } else {
                AppLogger.info(TAG, "networkCheck: network datapath is not available yet, retry later");
                updateConnectivityState(ConnectivityState.OFFLINE);
            }

            try {
                // cancelTasks cancels with interrupt, so a check that was cancelled while running
                // fails to take the lock here and returns without rescheduling itself.
                lock.lockInterruptibly();
            } catch (InterruptedException e) {
                AppLogger.warning(TAG, "networkCheck: interrupted");
                return;
            }

            try {
                // retry later
                scheduleNetworkCheck(delayMillis, Math.min(2 * delayMillis, 64 * 1000));
            } finally {
                lock.unlock();
            }
        }
    }
}
