/*
 * Drives guest registration through four internal states by looking up a transition Runnable for
 * each incoming event in a per-state table built in the constructor. Events arrive as registration
 * requests, registration state changes or application state changes, and all funnel into
 * advanceState unless blockAdvance is set. A single-threaded scheduler runs either a periodic ping
 * or a self-rescheduling network check, and pendingTask holds whichever is active, so scheduling
 * one cancels the other. Connectivity changes are posted on the event bus only when the value
 * actually changes. Public methods synchronize on the instance, so transitions run one at a time.
 */
package com.torrovo.circuit.common.registration;

import android.util.SparseArray;

import com.torrovo.circuit.common.states.ApplicationManagerState;
import com.torrovo.circuit.connectivitystate.ConnectivityState;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.registrationstate.RegistrationState;

import org.jetbrains.annotations.NotNull;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AppLogger;
import unnamed.ConnectSucceededTransition;
import unnamed.ConnectFailedTransition;
import unnamed.GoToSleepTransition;
import unnamed.SignOutTransition;
import unnamed.WakeUpTransition;
import unnamed.ReconnectingStateTransition;
import unnamed.DisconnectedGoToSleepTransition;
import unnamed.DisconnectedSignOutTransition;
import unnamed.DisconnectedWakeUpTransition;
import unnamed.DisconnectedNetworkGainedTransition;
import unnamed.ReconnectingNetworkGainedTransition;
import unnamed.EventBus;
import unnamed.GuestRegistrationService;
import unnamed.GuestDataStore;
import unnamed.NetworkManager;
import unnamed.ConnectivityStateHolder;
import unnamed.NamedThreadFactory2;
import unnamed.RegistrationController;
import unnamed.SessionStore;
import unnamed.TextHelper;

public final class GuestRegistrationStateMachine
		implements RegistrationController
{
	public static final String TAG = GuestRegistrationStateMachine.class.getSimpleName();

	public enum InternalState
	{
		CONNECTED,
		DISABLED,
		DISCONNECTED,
		RECONNECTING
	}

	/**
	 * Maps each internal state to a table keyed by the hashCode of an event enum constant;
	 * advanceState looks up with the same hashCode, so any new entry must be keyed the same way.
	 */
	public final Map<InternalState, SparseArray<Runnable>> transitions = new EnumMap<>(
			InternalState.class);

	public final GuestRegistrationService executors;
	public final GuestDataStore configStore;
	public final NetworkManager networkManager;
	public final SessionStore appSettings;
	public final EventBus eventBus;
	public final ScheduledExecutorService executor = Executors // Executor for ping and network check.
			.newSingleThreadScheduledExecutor(new NamedThreadFactory2(TAG));

	// Task for RegistrationManager ping and network checks.
	public Future pendingTask;

	public InternalState internalState = InternalState.DISABLED;
	public ConnectivityState connectivityState = ConnectivityState.OFFLINE;
	/**
	 * When true, register and both state-change callbacks return before reaching advanceState, so
	 * no transition runs.
	 */
	public boolean blockAdvance = false;

	public GuestRegistrationStateMachine(EventBus theEventBus,
									GuestRegistrationService theExecutors,
									GuestDataStore theConfigStore,
									NetworkManager theNetworkManager,
									SessionStore theAppSettings) {
		eventBus = theEventBus;
		executors = theExecutors;
		configStore = theConfigStore;
		networkManager = theNetworkManager;
		appSettings = theAppSettings;

		// Disabled.
		SparseArray<Runnable> requests = new SparseArray<>();
		// In DISABLED only connect success or failure has an entry; every other event is ignored.
		requests.put(RegistrationManagerRequest.CONNECT_SUCCEED.hashCode(),
				new ConnectSucceededTransition(this));
		requests.put(RegistrationManagerRequest.CONNECT_FAILED.hashCode(),
				new ConnectFailedTransition(this));
		transitions.put(InternalState.DISABLED, requests);

		// Connected.
		requests = new SparseArray<>();
		requests.put(RegistrationManagerRequest.GO_2_SLEEP.hashCode(),
				new GoToSleepTransition(this));
		requests.put(RegistrationManagerRequest.SIGN_OUT.hashCode(), new SignOutTransition(this));
		requests.put(RegistrationManagerRequest.WAKE_UP.hashCode(), new WakeUpTransition(this));
		requests.put(RegistrationManagerRequest.RECONNECT_FAILED.hashCode(),
				new ConnectFailedTransition(this));
		// A RegistrationState key shares the table with request keys; in CONNECTED, a RECONNECTING
		// state report runs ReconnectingStateTransition.
		requests.put(RegistrationState.RECONNECTING.hashCode(),
				new ReconnectingStateTransition(this));
		transitions.put(InternalState.CONNECTED, requests);

		// Disconnected.
		requests = new SparseArray<>();
		requests.put(RegistrationManagerRequest.CONNECT_SUCCEED.hashCode(),
				new ConnectSucceededTransition(this));
		requests.put(RegistrationManagerRequest.GO_2_SLEEP.hashCode(),
				new DisconnectedGoToSleepTransition(this));
		requests.put(RegistrationManagerRequest.SIGN_OUT.hashCode(),
				new DisconnectedSignOutTransition(this));
		requests.put(RegistrationManagerRequest.WAKE_UP.hashCode(),
				new DisconnectedWakeUpTransition(this));
		requests.put(RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED.hashCode(),
				new DisconnectedNetworkGainedTransition(this));
		transitions.put(InternalState.DISCONNECTED, requests);

		// Reconnecting.
		requests = new SparseArray<>();
		requests.put(RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED.hashCode(),
				new ReconnectingNetworkGainedTransition(this));
		requests.put(RegistrationManagerRequest.RECONNECT_FAILED.hashCode(),
				new ConnectFailedTransition(this));
		// Reaching the CONNECTED registration state while reconnecting runs the same transition as
		// an explicit connect success.
		requests.put(RegistrationState.CONNECTED.hashCode(), new ConnectSucceededTransition(this));
		transitions.put(InternalState.RECONNECTING, requests);
	}

	@Override
	public synchronized void clear() {
		// Cancels with interruption, unlike cancelTasks, so a ping or network check already
		// running is interrupted.
		if (pendingTask != null) {
			AppLogger.info(TAG, "forceCancelTasks()");
			pendingTask.cancel(true);
			pendingTask = null;
		}
	}

	@NotNull
	@Override
	public synchronized ConnectivityState getConnectivityState() {
		return connectivityState;
	}

	@Override
	public synchronized void register(@NotNull RegistrationManagerRequest request) {
		AppLogger.info(TAG, "Required internalState = %s, RegistrationManagerRequest = %s",
				internalState.name(), request.name());
		if (blockAdvance) {
			return;
		}
		advanceState(request.hashCode(), request.name());
	}

	@Override
	public void unregister(@NotNull RegistrationManagerRequest theRequest) {
		AppLogger.warning(TAG, "advanceForceState is not implemented");
	}

	@Override
	public synchronized void dispose() {
		AppLogger.info(TAG, "dispose");
		// After shutdown the executor rejects new work, so schedulePing or scheduleNetworkCheck
		// after dispose throws RejectedExecutionException.
		cancelTasks();
		executor.shutdown();
	}

	@Override
	public synchronized void setRegistrationEnabled(final boolean theShouldBlockAdvance) {
		AppLogger.info(TAG, TextHelper.concatBoolean("blockAdvanceState: ",
				theShouldBlockAdvance));
		// The argument is stored as is, so passing true blocks all transitions and false lets them
		// run again.
		blockAdvance = theShouldBlockAdvance;
	}

	@Override
	public synchronized void onRegistrationStateChanged(@NotNull RegistrationState theState) {
		AppLogger.info(TAG, "Required RegistrationState = %s", theState.name());
		if (blockAdvance) {
			return;
		}
		advanceState(theState.hashCode(), theState.name());
	}

	@Override
	public synchronized void onApplicationStateChanged(ApplicationManagerState theState) {
		AppLogger.info(TAG, "Required ApplicationManagerState = %s", theState.name());
		if (blockAdvance) {
			return;
		}
		advanceState(theState.hashCode(), theState.name());
	}

	public final synchronized void advanceState(int theRequest, String theName) {
		// An event with no entry in the current state's table is dropped silently, e.g. SIGN_OUT
		// while DISABLED does nothing. The transition runs under this object's lock, and because
		// the lock is reentrant it may call the other synchronized methods here.
		Runnable transition = transitions.get(internalState).get(theRequest);
		if (transition == null) {
			return;
		}
		AppLogger.info(TAG, "advanceState: %s -> %s", internalState, theName);
		transition.run();
	}

	public final synchronized void cancelTasks() {
		if (pendingTask != null) {
			AppLogger.info(TAG, "cancelTasks");
			// Cancels without interrupting, so a run already in progress finishes but no further
			// run is started.
			pendingTask.cancel(false);
			pendingTask = null;
		}
	}

	public final synchronized void scheduleNetworkCheck(long theDelay, long theNextDelay) {
		cancelTasks();
		AppLogger.info(TAG, "scheduleNetworkCheck: currentDelay: %dms, nextDelay: %dms",
				theDelay, theNextDelay);
		// The task is given the next delay, not the current one, and uses it for its own
		// reschedule; e.g. (1000, 2000) checks after 1 s, then waits 2 s, 4 s, 8 s and so on.
		pendingTask = executor.schedule(new NetworkCheckTask(theNextDelay), theDelay,
				TimeUnit.MILLISECONDS);
	}

	public final synchronized void schedulePing() {
		long delay = 1000;
		long period = 30000;
		cancelTasks();
		AppLogger.info(TAG, "schedulePing: delay: %dms, period: %dms", delay, period);
		// Fixed delay, so the 30 s gap counts from the end of one ping to the start of the next;
		// the first ping comes 1 s after scheduling.
		pendingTask = executor.scheduleWithFixedDelay(pingTask, delay, period, TimeUnit.MILLISECONDS);
	}

	public final synchronized void updateConnectivityState(ConnectivityState theState) {
		// Repeated reports of the same state post nothing, so event bus listeners see only real
		// changes.
		if (connectivityState != theState) {
			AppLogger.info(TAG, "updateConnectivityState: %s -> %s", connectivityState.name(),
					theState.name());
			connectivityState = theState;
			eventBus.post(new ConnectivityStateHolder(connectivityState));
		}
	}

	public final synchronized void updateInternalState(InternalState theState) {
		AppLogger.info(TAG, "updateInternalState: %s -> %s", internalState, theState);
		// Unlike connectivity, the internal state is set and logged even when unchanged, and no
		// event is posted.
		internalState = theState;
	}

	public final Runnable pingTask = new Runnable()
	{
		@Override
		public void run() {
			AppLogger.info(TAG, "ping");
			// Runs on the scheduler's single thread, one execute call on the connectivity service
			// per ping.
			executors.connectivity().execute();
		}
	};

	// Checks the network datapath and reschedules itself with a doubled delay, capped at 64 s.
	public final class NetworkCheckTask
			implements Runnable
	{
		public final long delay;

		public NetworkCheckTask(long theDelay) {
			delay = theDelay;
		}

		@Override
		public void run() {
			// Only the logging read of the two states holds the lock; the datapath check below
			// runs unlocked.
			synchronized (GuestRegistrationStateMachine.this) {
				AppLogger.info(TAG, "networkCheck: internalState: %s, connectivityState: %s",
						internalState, connectivityState);
			}
			// Requires networkManager to be a NetworkManagerImpl; any other implementation makes
			// this cast throw ClassCastException.
			if (((NetworkManagerImpl) networkManager).getNetworkState().isDatapathAvailable()) {
				AppLogger.info(TAG, "networkCheck: network datapath is available, try to connect");
				register(RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED);
			}
			else {
				AppLogger.info(TAG,
						"networkCheck: network datapath is not available yet, retry later");
				updateConnectivityState(ConnectivityState.OFFLINE);
			}
			// Runs in both branches: the current delay becomes the wait and its double, at most
			// 64000, becomes the task's next delay; e.g. 32000 gives next 64000, and 64000 stays
			// 64000.
			scheduleNetworkCheck(delay, Math.min(delay * 2, 64000));
		}
	}
}
