/*
 * Keeps the registration state machine in step with app visibility, call activity and network
 * events, and decides when the connection should sleep or wake. Each event handler is synchronized
 * on this object and turns its event into RegistrationManagerRequest values for the current
 * RegistrationController. Sleep is derived from two flags, app visible and active call, and is
 * sent only when the derived value changes. An RTC invite's session ID is kept until a matching
 * cancel, failure, termination or ended call clears it. Delayed CheckCallsTask runs go to a
 * single-thread executor and are cancelled as newer call events arrive.
 */
package unnamed;

import com.torrovo.circuit.call.JsCallException;
import com.torrovo.circuit.common.registration.RegistrationManagerRequest;
import com.torrovo.circuit.common.states.ApplicationManagerState;
import com.torrovo.circuit.common.util.call.CallStateEnum;
import com.torrovo.circuit.connectivitystate.ConnectivityState;
import com.torrovo.circuit.device.network.state.NetworkState;
import com.torrovo.circuit.registrationstate.RegistrationState;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.util.VisibilityStateData;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import net.mirivio.protobuf.call.Call;
import net.mirivio.protobuf.rtc.RTCCallEvent;
import net.mirivio.protobuf.rtc.RTCSessionEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class RegistrationManager implements RegistrationService {
   /**
    * A single thread means scheduled check-calls tasks run one at a time and off the event bus
    * threads.
    */
   public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
   /**
    * Holds the most recently scheduled check-calls task; it is replaced on each schedule and is
    * null until the first one.
    */
   public Future checkCallsFuture = null;
   /**
    * Session ID of the latest RTC invite; the empty string means no invite is being tracked.
    */
   public final AtomicReference<String> sessionIdRef = new AtomicReference<>("");
   public final EventBus eventBus;
   public final VisibilityStateData visibilityState;
   public final CallControlSvc callControl;
   public final UserSession fileDownloadCache;
   public final NotificationService callManager;
   public final TenantSettings sleepController;
   public RegistrationController stateMachine;
   public final DownloadedFilesCache cacheFile;
   public final LocalStoreManager localStore;
   public final WakeLockManager wakeLockManager;
   public final RegistrationStateSource registrationSvc;
   public RegistrationState registrationState;
   public boolean disposed;
   /**
    * appVisible and activeCall hold the last flags applied by updateSleepState and are compared
    * there to skip repeats.
    */
   public boolean appVisible;
   public boolean activeCall;
   /**
    * Null until the first sleep decision, so that first decision is always sent; restart sets it
    * to false instead of null.
    */
   public Boolean sleeping;

   public RegistrationManager(
      EventBus eventBus,
      CallControlSvc callControl,
      UserSession userSession,
      NotificationService notificationService,
      TenantSettings tenantSettings,
      RegistrationController registrationController,
      VisibilityStateData visibilityState,
      DownloadedFilesCache filesCache,
      LocalStoreManager localStore,
      WakeLockManager wakeLockManager,
      RegularRegistrationSvc registrationSvc
   ) {
      this.registrationState = RegistrationState.DISCONNECTED;
      // ensureNotDisposed throws only while this flag is false.
      this.disposed = true;
      this.appVisible = false;
      this.activeCall = false;
      this.sleeping = null;
      this.eventBus = eventBus;
      this.visibilityState = visibilityState;
      this.callControl = callControl;
      this.fileDownloadCache = userSession;
      this.callManager = notificationService;
      this.stateMachine = registrationController;
      this.sleepController = tenantSettings;
      this.cacheFile = filesCache;
      this.localStore = localStore;
      this.wakeLockManager = wakeLockManager;
      this.registrationSvc = registrationSvc;
      // Subscribes to the bus and to visibility changes before the constructor returns; only
      // restart unregisters, and it re-registers immediately.
      eventBus.register(this);
      visibilityState.addListener(new RegistrationVisibilityListener(this));
   }

   public final void cancelCheckCallsFuture() {
      AppLogger.debug("RegistrationManager", "cancelCheckCallsFuture");
      Future future = this.checkCallsFuture;
      if (future != null) {
         // Passing false lets a task that is already running finish; only a pending run is
         // dropped.
         future.cancel(false);
      }

   }

   public final void ensureNotDisposed() {
      if (!this.disposed) {
         throw new IllegalStateException("Registration manager is already disposed");
      }
   }

   public synchronized ConnectivityState getConnectivityState() {
      return this.stateMachine.getConnectivityState();
   }

   public synchronized RegistrationState getRegistrationState() {
      return this.registrationState;
   }

   public synchronized void handleConnectFailed() {
      this.ensureNotDisposed();
      AppLogger.info("RegistrationManager", "handleConnectFailed");
      this.stateMachine.register(RegistrationManagerRequest.CONNECT_FAILED);
      // force bypasses the unchanged-flags check, so the sleep decision is re-derived after every
      // connect result. It is still sent only if it differs from sleeping.
      this.updateSleepState(this.visibilityState.isVisible(), this.activeCall, true);
   }

   public synchronized void handleConnectSucceed() {
      this.ensureNotDisposed();
      AppLogger.info("RegistrationManager", "handleConnectSucceed");
      this.stateMachine.register(RegistrationManagerRequest.CONNECT_SUCCEED);
      this.updateSleepState(this.visibilityState.isVisible(), this.activeCall, true);
   }

   public synchronized void disableStateMachine() {
      this.stateMachine.setRegistrationEnabled(false);
   }

   public synchronized void performRelogin() {
      this.ensureNotDisposed();
      AppLogger.info("RegistrationManager", "performRelogin");
      this.stateMachine.register(RegistrationManagerRequest.RE_LOGIN);
   }

   public synchronized void performSignOut() {
      this.ensureNotDisposed();
      AppLogger.info("RegistrationManager", "performSignOut");
      // FCM is re-enabled, then the download directory (if present), the user session and every
      // shown notification are cleared before SIGN_OUT is registered.
      this.localStore.settings.setFCMServiceEnabled(true);
      DownloadedFilesCache cache = this.cacheFile;
      if (cache.getDownloadDir().exists()) {
         kotlin.io.FilesKt.deleteRecursively(cache.getDownloadDir());
      }
      AppLogger.info("FileDownloadCacheManager", "The cache was cleared");
      this.fileDownloadCache.clear();
      NotificationService notifications = this.callManager;
      ((NotificationPresenter) notifications.notificationHelper).clearAll();
      notifications.shownConversationIds.clear();
      this.stateMachine.register(RegistrationManagerRequest.SIGN_OUT);
      this.sleepController.setLocked(false);
      this.sleepController.setLibjingleLogEnabled(false);
      this.sleepController.setDebugLogsEnabled(false);
   }

   public synchronized void restart(RegistrationController controller) {
      // Unregistering first keeps events away from the old controller while it is disposed and
      // swapped, and re-registering routes later events to the new one. sleeping becomes false
      // rather than null, so WAKE_UP is not sent again until a GO_2_SLEEP has gone out.
      this.ensureNotDisposed();
      AppLogger.info("RegistrationManager", "restart");
      this.eventBus.unregister(this);
      this.stateMachine.dispose();
      this.stateMachine = controller;
      this.appVisible = false;
      this.activeCall = false;
      this.sleeping = false;
      this.eventBus.register(this);
   }

   public final void scheduleCheckCalls(boolean soon) {
      // The delay is 3000 ms when soon is true and 8000 ms otherwise, and the task receives the
      // same value. The future is replaced here without cancelling an earlier pending one.
      long delay;
      if (soon) {
         delay = 3000L;
      } else {
         delay = 8000L;
      }

      this.checkCallsFuture = this.executor.schedule(new CheckCallsTask(this, delay), delay, TimeUnit.MILLISECONDS);
   }

   /**
    * Skips when not forced and both flags match the stored ones; otherwise stores them and sets
    * shouldSleep to !visible && !inCall. For example, visible=false with inCall=false gives true,
    * while visible=false with inCall=true gives false. Starting from sleeping=null, (false, false)
    * sends GO_2_SLEEP, and repeating it with force sends nothing more. The handlers in this class
    * call it while holding the lock.
    */
   public final void updateSleepState(boolean visible, boolean inCall, boolean force) {
      if (!force && this.appVisible == visible && this.activeCall == inCall) {
         AppLogger.debug("RegistrationManager", "State hasn't been changed");
      } else {
         AppLogger.info("RegistrationManager", "updateSleepState: app visible: %b, active call: %b, sleeping: %b", visible, inCall, this.sleeping);
         this.appVisible = visible;
         this.activeCall = inCall;
         boolean shouldSleep;
         if (!visible && !inCall) {
            shouldSleep = true;
         } else {
            shouldSleep = false;
         }

         Boolean currentSleeping = this.sleeping;
         if (currentSleeping != null && currentSleeping == shouldSleep) {
            AppLogger.info("RegistrationManager", "updateSleepState: we are already in desired state");
         } else {
            this.sleeping = shouldSleep;
            if (this.sleeping) {
               this.stateMachine.register(RegistrationManagerRequest.GO_2_SLEEP);
            } else {
               this.stateMachine.register(RegistrationManagerRequest.WAKE_UP);
            }

         }
      }
   }

   @Subscribe
   public synchronized void onActiveSessionsReceived(DefaultDataItem item) {
      AppLogger.info("RegistrationManager", "onActiveSessionsReceived");

      try {
         // With an active call, no check is scheduled. A JsCallException from the query is ignored
         // and handled as no active call, so control falls through to the 8-second check.
         if (this.callControl.getActiveCall().result() != null) {
            AppLogger.info("RegistrationManager", "onActiveSessionsReceived: already is in active call");
            return;
         }
      } catch (JsCallException exception) {
      }

      // Cancelling before scheduling leaves only one pending check from this path.
      this.cancelCheckCallsFuture();
      this.scheduleCheckCalls(false);
   }

   @Subscribe
   public synchronized void onApplicationManagerStateChanged(ApplicationManagerStateHolder holder) {
      ApplicationManagerState state = holder.state;
      AppLogger.info("RegistrationManager", "onApplicationManagerStateChanged: " + state);
      this.stateMachine.onApplicationStateChanged(state);
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public synchronized void onCallEnded(CallEndedEvent result) {
      // Runs on the bus background thread, yet is serialized with the other handlers by the lock.
      Call call = result.getCall();
      if (call == null) {
         AppLogger.warning("RegistrationManager", "onCallEnded: call is null");
      } else {
         AppLogger.info("RegistrationManager", "onCallEnded: callId=%s, convId=%s, instanceId=%s", call.getCallId(), call.getConvId(), call.getInstanceId());
         this.cancelCheckCallsFuture();

         try {
            boolean inCall;
            // inCall reflects whether the call service still reports an active call after this one
            // ended.
            if (this.callControl.getActiveCall().result() != null) {
               inCall = true;
            } else {
               inCall = false;
            }

            // Without a tracked invite, only the sleep flags are updated and no check is
            // scheduled.
            if (this.sessionIdRef.get().isEmpty()) {
               this.updateSleepState(this.appVisible, inCall, false);
               return;
            }

            boolean matchesSession = false;
            // A match means the ended call's instance ID occurs as a substring of the tracked
            // session ID. A null instance ID never matches, and a match clears the tracked
            // session.
            if (call.getInstanceId() != null) {
               matchesSession = false;
               if (this.sessionIdRef.get().contains(call.getInstanceId())) {
                  matchesSession = true;
               }
            }

            if (matchesSession) {
               this.sessionIdRef.set("");
            }

            // For a remote call, the sleep flags stay as they are and a check runs in 3 s.
            if (call.getIsRemote()) {
               AppLogger.info("RegistrationManager", "Call(%s) is remote", call.getCallId());
               this.scheduleCheckCalls(true);
            } else {
               // For a local call, inCall stays false only when no call is active and the ended
               // call matched the invite. For example, no active call with a non-matching instance
               // ID yields true, which keeps the manager awake and schedules a 3 s check.
               if (!inCall && matchesSession) {
                  inCall = false;
               } else {
                  inCall = true;
               }

               this.updateSleepState(this.appVisible, inCall, false);
               if (inCall) {
                  this.scheduleCheckCalls(true);
               }

            }
         } catch (JsCallException e) {
            // When the active-call query fails, the flags are left alone and a 3 s check is
            // scheduled.
            e.printStackTrace();
            this.scheduleCheckCalls(true);
         }
      }
   }

   @Subscribe
   public synchronized void onCallStateChanged(CallItem item) {
      Call call = item.getCall();
      if (call == null) {
         AppLogger.warning("RegistrationManager", "onCallStateChanged: call is null");
      } else {
         CallStateEnum callState = CallStateEnum.Companion.fromCall(call);
         // This reads as Active, or Initiated and not remote, so a remote Initiated call is
         // ignored.
         if (callState == CallStateEnum.Active || callState == CallStateEnum.Initiated && !call.getIsRemote()) {
            AppLogger.info("RegistrationManager", "onCallStateChanged: active call");
            this.cancelCheckCallsFuture();
            this.updateSleepState(this.appVisible, true, false);
         }

      }
   }

   @Subscribe
   public synchronized void onIncomingCall(CallData data) {
      Call call = data.call;
      if (call == null) {
         AppLogger.info("RegistrationManager", "onIncomingCall");
      } else {
         AppLogger.info("RegistrationManager", "onIncomingCall: " + call.getCallId());
      }

      // Sets activeCall directly without a sleep request. A later updateSleepState with activeCall
      // true and the same visibility then counts as unchanged.
      this.activeCall = true;
      this.cancelCheckCallsFuture();
   }

   @Subscribe
   public synchronized void onNetworkStateChanged(NetworkStateData data) {
      NetworkState networkState = data.getNetworkState();
      AppLogger.info("RegistrationManager", "onNetworkStateChanged: " + networkState);
      // Only gaining a data path is reported; losing it sends nothing.
      if (networkState.isDatapathAvailable()) {
         this.stateMachine.register(RegistrationManagerRequest.NETWORK_CONNECTIVITY_GAINED);
      }

   }

   @Subscribe
   public synchronized void onRegistrationStateChanged(RegistrationStateEvent event) {
      RegistrationState state = event.registrationState;
      // A null state is ignored and the last state is kept.
      if (state != null) {
         this.registrationState = state;
         AppLogger.info("RegistrationManager", "onRegistrationStateChanged: " + state);
         this.stateMachine.onRegistrationStateChanged(state);
      }
   }

   @Subscribe
   public synchronized void onRtcCallReceived(CallEventItem item) {
      // The pending check is cancelled even when the event is rejected below for a null type or
      // session ID.
      this.cancelCheckCallsFuture();
      RTCCallEvent event = item.getEvent();
      RTCCallEvent.EventType type = event.getType();
      String sessionId = event.getSessionId();
      AppLogger.info("RegistrationManager", "onRtcCallReceived: type=%s, sessionId=%s", type, sessionId);
      if (type == null) {
         AppLogger.warning("RegistrationManager", "onRtcCallReceived: type is null");
      } else if (sessionId == null) {
         AppLogger.warning("RegistrationManager", "onRtcCallReceived: session ID is null");
      } else {
         // An INVITE holds the wake lock for 20000 ms, replaces any tracked session ID and marks a
         // call as active.
         if (type == RTCCallEvent.EventType.INVITE) {
            WakeLockManager wakeLocks = this.wakeLockManager;
            Objects.requireNonNull(wakeLocks);
            AppLogger.info("IncomingCallWakeLockManager", "acquireIncomingCallWakelock: acquire");
            wakeLocks.getWakeLock().acquire(20000L);
            this.sessionIdRef.set(sessionId);
            this.updateSleepState(this.appVisible, true, false);
         } else if (sessionId.equals(this.sessionIdRef.get())) {
            if (type == RTCCallEvent.EventType.INVITE_CANCEL || type == RTCCallEvent.EventType.INVITE_FAILED) {
               this.sessionIdRef.set("");
               this.updateSleepState(this.appVisible, false, false);
            }
         }

      }
   }

   @Subscribe
   public synchronized void onRtcSessionReceived(RtcSessionItem item) {
      this.cancelCheckCallsFuture();
      RTCSessionEvent event = item.getEvent();
      RTCSessionEvent.EventType type = event.getType();
      String sessionId = event.getSessionId();
      AppLogger.info("RegistrationManager", "onRtcSessionReceived: type=%s, sessionId=%s", type, sessionId);
      if (type == null) {
         AppLogger.warning("RegistrationManager", "onRtcSessionReceived: type is null");
      } else if (sessionId == null) {
         AppLogger.warning("RegistrationManager", "onRtcSessionReceived: session ID is null");
      } else {
         // Only SESSION_TERMINATED for the tracked session clears it and marks no active call.
         if (sessionId.equals(this.sessionIdRef.get()) && type == RTCSessionEvent.EventType.SESSION_TERMINATED) {
            this.sessionIdRef.set("");
            this.updateSleepState(this.appVisible, false, false);
         }

      }
   }

   /**
    * A cleared cache leads to re-login, while a failed clear leads to a full sign-out.
    */
   @Override
   public void onCacheCleared() {
      performRelogin();
   }

   @Override
   public void onCacheClearFailed() {
      performSignOut();
   }
}
