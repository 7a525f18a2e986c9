/*
 * Turns button events from an external device service into call actions. The constructor registers
 * with the event bus and gets a connection handler from the provider, and bind and unbind manage
 * the Android service binding through that handler. Two subscribers record the latest call state
 * and the conversation of the most recent incoming call. onJabraDeviceStateChanged reads both
 * fields to answer a ringing call by opening a call activity. It can also end a call, or post
 * events that toggle mute or video.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torrovo.circuit.activities.CallActivity;
import com.torrovo.circuit.call.JsCallException;
import com.torrovo.circuit.common.states.JabraClientState;
import com.torrovo.circuit.common.states.JabraDeviceState;
import com.torrovo.circuit.common.util.call.CallStateEnum;
import com.torrovo.circuit.common.util.call.UiCallState;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;

import java.util.List;
import java.util.Objects;

import net.mirivio.protobuf.call.Call;
import net.mirivio.protobuf.conversation.Conversation;
import org.greenrobot.eventbus.Subscribe;
import javax.inject.Provider;

public final class JabraClientManager {

    public final Context context;
    public final CallControlSvc callControl;
    public final MobileConversationService conversationRepo;
    public final EventBus eventBus;

    public JabraServiceConnectionHandler serviceConnection;
    public final Provider<JabraServiceConnectionHandler> serviceProvider;
    /**
     * Null until the first call event; it is compared by identity with enum constants, so null
     * matches no branch.
     */
    public CallStateEnum callState = null;
    /**
     * Conversation of the latest incoming call, or null when both lookups below fail.
     */
    public Conversation conversation = null;

    public JabraClientManager(Context context,
                              CallControlSvc callControl,
                              MobileConversationService conversationRepo,
                              EventBus eventBus,
                              Provider<JabraServiceConnectionHandler> serviceProvider,
                              BluetoothDeviceManager bluetoothDeviceManager) {
        AppLogger.info("JabraClientManager", "JabraClientManager started");
        this.context = context;
        this.callControl = callControl;
        this.conversationRepo = conversationRepo;
        this.eventBus = eventBus;
        // Registration happens here, so the subscribers can run as soon as construction finishes,
        // whether or not the service was ever bound.
        eventBus.register(this);
        this.serviceProvider = serviceProvider;
        this.serviceConnection = serviceProvider.get();

        // Only the handler obtained in the constructor is given the connected devices;
        // bindJabraService asks the provider again, and whether that returns the same handler
        // depends on the provider.
        List<BluetoothDevice> connectedDevices = bluetoothDeviceManager.getConnectedDevices();
        this.serviceConnection.connectedDevices = connectedDevices;
    }

    public void bindJabraService() {
        // A missing service is only logged; the bind below is still attempted.
        if (!isJabraServiceInstalled()) {
            AppLogger.info("JabraClientManager", "Jabra Service not installed");
        }
        JabraServiceConnectionHandler jabraServiceConnectionHandler = this.serviceProvider.get();
        this.serviceConnection = jabraServiceConnectionHandler;
        Objects.requireNonNull(jabraServiceConnectionHandler);
        AppLogger.info("JabraServiceConnectionHandler", "Create bind to Jabra Service");
        Intent intent = new Intent("com.cylarex.jabraservice.JabraService");
        intent.setPackage("com.cylarex.jabraservice");
        // The serviceBound check stops the same handler from binding twice, and the flag is set
        // only when bindService reports success.
        if (!jabraServiceConnectionHandler.serviceBound
                && jabraServiceConnectionHandler.context.bindService(intent, jabraServiceConnectionHandler.serviceConnection, Context.BIND_AUTO_CREATE)) {
            AppLogger.info("JabraServiceConnectionHandler", "Bound to Jabra Service");
            jabraServiceConnectionHandler.serviceBound = true;
        }
    }

    public void unbindJabraService() {
        // After a successful unbind this field is null, so a second call only logs and returns.
        JabraServiceConnectionHandler jabraServiceConnectionHandler = this.serviceConnection;
        if (jabraServiceConnectionHandler == null) {
            AppLogger.info("JabraClientManager", "Jabra service not bound");
            return;
        }
        Objects.requireNonNull(jabraServiceConnectionHandler);
        AppLogger.info("JabraServiceConnectionHandler", "Clean-up and unbind from Jabra Service");
        // The handler leaves the event bus even when it was never bound.
        jabraServiceConnectionHandler.eventBus.unregister(jabraServiceConnectionHandler);
        if (jabraServiceConnectionHandler.serviceBound) {
            AppLogger.info("JabraServiceConnectionHandler", "Unregister for unsolicited status updates from service");
            // If send throws RemoteException, it is logged and unbinding still happens.
            try {
                Messenger serviceMessenger = jabraServiceConnectionHandler.serviceMessenger;
                if (serviceMessenger != null) {
                    // Message 302 asks the service to stop sending unsolicited status updates
                    Message message = Message.obtain(null, 302, 0, 0);
                    message.replyTo = jabraServiceConnectionHandler.replyMessenger;
                    serviceMessenger.send(message);
                }
            } catch (RemoteException e) {
                AppLogger.errorWithThrowable("JabraServiceConnectionHandler", e);
            }
            // Unbinding happens after the unregister attempt, whether or not the message was sent.
            jabraServiceConnectionHandler.context.unbindService(jabraServiceConnectionHandler.serviceConnection);
            jabraServiceConnectionHandler.serviceBound = false;
        }
        this.serviceConnection = null;
    }

    /**
     * Looks the service up by its fixed package and class name; true only when the package manager
     * resolves it.
     */
    public boolean isJabraServiceInstalled() {
        try {
            // An absent service throws NameNotFoundException.
            this.context.getPackageManager().getServiceInfo(new ComponentName("com.cylarex.jabraservice", "com.cylarex.jabraservice.JabraService"), PackageManager.GET_META_DATA);
            AppLogger.info("JabraClientManager", "JabraService is present");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.info("JabraClientManager", "JabraService is not installed. Request user to Install Service");
            return false;
        }
    }

    @Subscribe
    public void onCallStateChanged(CallItem event) {
        // An event without a call is ignored and the previous state is kept.
        Call call = event.getCall();
        if (call == null) {
            return;
        }
        this.callState = CallStateEnum.Companion.fromCall(call);
        AppLogger.info("JabraClientManager", "onCallStateChanged:%s, id: %s", this.callState, call.getCallId());
    }

    @Subscribe
    public void onIncomingCallReceived(CallData event) {
        Call call = event.call;
        if (call == null) {
            return;
        }
        AppLogger.info("JabraClientManager", TextHelper.newBuilderString("onIncomingCallReceived: callId: ").append(call.getCallId()).toString());
        try {
            // The cache is tried first. A JsCallException clears the field, and a null result also
            // falls through to the fetch below.
            Conversation conversation = this.conversationRepo.getConversationFromCache(call.getConvId()).result();
            this.conversation = conversation;
        } catch (JsCallException e) {
            this.conversation = null;
        }
        if (this.conversation == null) {
            // A fetch failure is swallowed and leaves conversation null. The cast assumes the
            // fetch returns a MappedCall.
            ResultCall<Conversation> resultCall = CoroutineUtils.fetchConversation(this.conversationRepo, call.getConvId());
            try {
                this.conversation = (Conversation) ((MappedCall) resultCall).result();
            } catch (JsCallException e) {
            }
        }
        // The state is updated even when no conversation was found, so a single tap then matches
        // no branch.
        this.callState = CallStateEnum.Companion.fromCall(call);
    }

    @Subscribe
    public void onJabraDeviceStateChanged(JabraDeviceStateItem event) {
        JabraDeviceState state = event.getState();
        AppLogger.info("JabraClientManager", TextHelper.newBuilderString("onJabraDeviceStateChanged: ").append(state).toString());
        // A single tap answers a ringing call or ends an active one, and both paths return. In any
        // other state it falls through to the checks below, none of which match a single tap.
        if (JabraDeviceState.MFB_SINGLE_TAP == state) {
            Conversation conversation = this.conversation;
            if (conversation != null && this.callState == CallStateEnum.Ringing) {
                Context context = this.context;
                Call call = conversation.getCall();
                // A conversation without a call gives an empty call id.
                String callId = call != null ? call.getCallId() : "";
                String convId = conversation.getConvId();
                boolean isTelephony = conversation.getIsTelephony();
                // Telephony conversations open the telephony call activity with the telephony
                // established state; all others use the regular call activity.
                UiCallState uiState = isTelephony ? UiCallState.TELEPHONY_ESTABLISHED_CALL : UiCallState.ESTABLISHED_CALL;
                Class activityClass = isTelephony ? TelephonyCallActivity.class : CallActivity.class;
                context.startActivity(
                        new Intent(context, activityClass)
                                .putExtra(IntentExtras.conversationId, convId)
                                .putExtra(IntentExtras.callId, callId)
                                .putExtra(IntentExtras.uiCallState, uiState.getValue())
                                .putExtra(IntentExtras.callId, callId)
                                .setAction(ActionNames.ANSWER_CALL_ACTION)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                );
                return;
            } else if (conversation != null && this.callState == CallStateEnum.Active) {
                if (isCallActive()) {
                    try {
                        // The end request runs synchronously. Any exception is logged, including
                        // one from a conversation whose call is null.
                        this.callControl.endCall(this.conversation.getCall().getCallId()).execute();
                        return;
                    } catch (Exception e) {
                        AppLogger.errorWithThrowable("JabraClientManager", e);
                        return;
                    }
                } else {
                    return;
                }
            }
        }
        // A double tap rejects a ringing call only while no other call is active. On an active
        // call it posts a mute toggle instead.
        if (JabraDeviceState.MFB_DOUBLE_TAP == state && this.conversation != null) {
            if (CallStateEnum.Ringing == this.callState) {
                if (!isCallActive()) {
                    try {
                        String ringingCallId = this.conversation.getCall().getCallId();
                        // A ringing call without an id is not ended.
                        if (TextUtils.isEmpty(ringingCallId)) {
                            return;
                        }
                        this.callControl.endCall(ringingCallId).execute();
                        return;
                    } catch (Exception e) {
                        AppLogger.errorWithThrowable("JabraClientManager", e);
                        return;
                    }
                } else {
                    return;
                }
            } else if (CallStateEnum.Active == this.callState && isCallActive()) {
                this.eventBus.post(new JabraClientStateHolder(JabraClientState.TOGGLE_MUTED_CALL));
                return;
            }
        }
        // A press toggles video only while the recorded state is Active and an active call exists.
        if (JabraDeviceState.MFB_PRESS == state && this.callState == CallStateEnum.Active && isCallActive()) {
            this.eventBus.post(new JabraClientStateHolder(JabraClientState.TOGGLE_VIDEO_CALL));
        }
    }

    /**
     * A JsCallException is treated the same as having no active call.
     */
    public final boolean isCallActive() {
        try {
            return this.callControl.getActiveCall().result() != null;
        } catch (JsCallException e) {
            return false;
        }
    }
}
