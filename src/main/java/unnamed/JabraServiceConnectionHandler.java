/*
 * Bridges the app and a bound headset service over Messengers. serviceConnection stores the
 * service's Messenger and starts a connection, connectHeadset picks a paired headset by name and
 * sends connect requests, and handleMessage, running on this Handler, receives every reply. State
 * is shared through the static headset, which most replies replace, and through
 * selectedDeviceAddress, which is persisted in default preferences. Bluetooth state events from
 * the event bus trigger connectHeadset again. A headset becoming CONNECTED triggers key
 * registration, and the key events that follow are reposted on the bus.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.cylarex.jabraservice.Headset;
import com.cylarex.jabraservice.Headset.ConnectStatus;
import com.torrovo.circuit.common.states.JabraDeviceState;
import com.torrovo.circuit.media.player.BluetoothState;
import com.torrovo.circuit.service.LocalStoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.greenrobot.eventbus.Subscribe;
import javax.inject.Provider;

public class JabraServiceConnectionHandler extends Handler {
    /**
     * Static, so every instance and reader sees the latest snapshot; it is replaced wholesale
     * rather than updated, and reset to a fresh object on disconnect.
     */
    public static Headset headset = new Headset();
    /**
     * Wraps this Handler and goes out as replyTo on each request, so the service's replies land in
     * handleMessage.
     */
    public final Messenger replyMessenger = new Messenger(this);

    /**
     * Holds a "name-address" string, a sentinel string, or the stored preference value; the same
     * string is sent to the service as the headset address.
     */
    public String selectedDeviceAddress;
    /**
     * Null until onServiceConnected and again after a disconnect; while null, sendServiceMessage
     * drops messages without error.
     */
    public Messenger serviceMessenger = null;
    public SharedPreferences preferences;

    /**
     * Read only when more than one paired device matches, to choose among them.
     */
    public List<BluetoothDevice> connectedDevices;
    /**
     * Checked when the connection arrives; when false, the late connection is ignored and no
     * Messenger is kept.
     */
    public boolean serviceBound;

    public Context context;
    public BluetoothAdapter bluetoothAdapter;

    public final EventBus eventBus;
    public final Provider<LocalStoreManager> localStoreProvider;

    public JabraServiceConnectionHandler(Context context, EventBus eventBus,
                                         Provider<LocalStoreManager> localStoreProvider) {
        this.eventBus = eventBus;
        this.localStoreProvider = localStoreProvider;
        AppLogger.info("JabraServiceConnectionHandler", "JabraServiceConnectionHandler started");

        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Restores the last chosen device so connectHeadset has a fallback when no adapter is
        // present or several devices match.
        selectedDeviceAddress = preferences.getString("BluetoothDevicePref", "");
        // Null on hardware without Bluetooth; connectHeadset then uses only the stored address.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Registered last so any event delivered on registration finds the preferences, adapter
        // and address already set.
        eventBus.register(this);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            AppLogger.info("JabraServiceConnectionHandler", "Jabra Service Connected");
            if (serviceBound) {
                serviceMessenger = new Messenger(service);
                // The first connect after binding always asks the service to open the SPP link as
                // well.
                connectHeadset(true);
            } else {
                AppLogger.info("JabraServiceConnectionHandler",
                        "discarding late onServiceConnected");
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            AppLogger.info("JabraServiceConnectionHandler", "onServiceDisconnected");
            serviceMessenger = null;
            // Forgets the last snapshot along with the Messenger.
            headset = new Headset();
        }
    };

    /**
     * Resolves one headset address and, unless it is null or a sentinel, sends the connect
     * request. Paired devices whose name contains the filter text are candidates: a single
     * candidate is chosen and saved, several are narrowed with connectedDevices, and none yields
     * the no-connection sentinel. Example: one match named N at address A gives "N-A", stored
     * under BluetoothDevicePref, then messages 500 with that address, 502 when
     * initiateSppConnection is true, and 300.
     */
    public final void connectHeadset(boolean initiateSppConnection) {
        String connectedDevice = null;
        List<BluetoothDevice> confirmedDevices = new ArrayList<>();
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if (pairedDevices != null && !pairedDevices.isEmpty()) {
                for (BluetoothDevice pairedDevice : pairedDevices) {
                    if (pairedDevice != null) {
                        String deviceName = pairedDevice.getName();
                        // Devices with a null name are skipped; the substring test is
                        // case-sensitive.
                        if (deviceName != null && deviceName.contains("Jabra")) {
                            confirmedDevices.add(pairedDevice);
                            AppLogger.info("JabraServiceConnectionHandler",
                                    "Paired Jabra device: " + deviceName + "-"  +
                                            pairedDevice.getAddress());
                        }
                    }
                }
                if (!confirmedDevices.isEmpty()) {
                    if (confirmedDevices.size() == 1) {
                        // The saved value uses the same name-address form the service receives.
                        selectedDeviceAddress = confirmedDevices.get(0).getName() + "-"
                                + confirmedDevices.get(0).getAddress();
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Select the one and only candidate: ", selectedDeviceAddress);
                        preferences.edit().putString("BluetoothDevicePref",
                                selectedDeviceAddress).apply();
                        connectedDevice = selectedDeviceAddress;
                    } else {
                        if (connectedDevices != null && !connectedDevices.isEmpty()) {
                            // Each matching connected device overwrites the selection, so with two
                            // matches the later one in the list wins.
                            for (BluetoothDevice device : connectedDevices) {
                                AppLogger.info("JabraServiceConnectionHandler",
                                        new StringBuilder("Connected Headset: ").append(device.getName())
                                                .append("-").append(device.getAddress()).toString());
                                if (device.getName() != null && device.getName().contains("Jabra")) {
                                    selectedDeviceAddress =
                                            device.getName() + "-" + device.getAddress();
                                    AppLogger.info("JabraServiceConnectionHandler",
                                            new StringBuilder("Selected device: ")
                                                    .append(selectedDeviceAddress).toString());
                                    preferences.edit().putString("BluetoothDevicePref",
                                            selectedDeviceAddress).apply();
                                }
                            }
                        }
                        // With no match among connectedDevices, the previous selection, possibly
                        // the stored preference, is used unchanged.
                        connectedDevice = selectedDeviceAddress;
                    }
                } else {
                    // A sentinel rather than null, so the check below skips sending; it is not
                    // written to preferences.
                    selectedDeviceAddress = "noConnectedJabraDevice";
                    connectedDevice = selectedDeviceAddress;
                }
            } else {
                selectedDeviceAddress = "noConnectedJabraDevice";
                connectedDevice = selectedDeviceAddress;
            }
        } else {
            // Without an adapter the bonded list can't be read, so the stored or previous address
            // is tried as is.
            connectedDevice = selectedDeviceAddress;
        }
        // Either sentinel, or null, means nothing is sent to the service.
        if (connectedDevice == null || "noValidJabraDevice".equals(connectedDevice)
                || "noConnectedJabraDevice".equals(connectedDevice)) {
            AppLogger.info("JabraServiceConnectionHandler",
                    "No valid Jabra Headset to connect");
        } else {
            Bundle data = new Bundle();
            data.putString("com.cylarex.jabraservice.headsetaddress", connectedDevice);
            sendServiceMessage(500, 0, data);
            AppLogger.info("JabraServiceConnectionHandler",
                    "Connecting to Jabra Headset: " + selectedDeviceAddress);
            AppLogger.info("JabraServiceConnectionHandler",
                    "Initiate SPP Connection: ", (initiateSppConnection ? "TRUE" : "FALSE"));
            if (initiateSppConnection) {
                sendServiceMessage(502, 0, null);
            }
            sendServiceMessage(300, 0, null);
        }
    }

    /**
     * Sends three 304 requests with arg1 0, 1 and 2, then a 350 request with arg1 2. It is called
     * each time a status reply shows CONNECTED, so it may be repeated for the same headset.
     */
    public final void registerForHeadsetKeys() {
        AppLogger.info("JabraServiceConnectionHandler", "registerForJabraHeadsetKeys");
        sendServiceMessage(304, 0, null);
        sendServiceMessage(304,
                1, null);
        sendServiceMessage(304,
                2, null);
        sendServiceMessage(350,
                2,
                null);
    }

    /**
     * Builds a message with what i, arg1 j and arg2 0, attaches the bundle, which may be null, and
     * sets replyTo to replyMessenger. The log line is written even when the message is then
     * dropped because serviceMessenger is null. A RemoteException from a dead service is logged,
     * not thrown.
     */
    public final void sendServiceMessage(int i, int j, Bundle bundle) {
        Message message;
        AppLogger.info("JabraServiceConnectionHandler", "sendServiceMessage Bundle: "
                + i + ", " + j + ", " + bundle);
        try {
            // No target Handler: the Messenger delivers it to the service.
            message = Message.obtain(null, i, j, 0);
            message.replyTo = replyMessenger;
            message.setData(bundle);
            if (serviceMessenger != null) {
                serviceMessenger.send(message);
            }
        } catch (RemoteException e) {
            AppLogger.errorWithThrowable("JabraServiceConnectionHandler", e);
        }
    }

    @Override
    public void handleMessage(Message message) {
        AppLogger.info("JabraServiceConnectionHandler",
                new StringBuilder("HandleJabraHeadsetMessage: ").append(message.what).toString());
        Bundle bundle = message.getData();
        // Most replies carry a full Headset snapshot under the same bundle key and replace the
        // static headset; unknown codes are only logged.
        switch (message.what) {
            case 305:
                AppLogger.info("JabraServiceConnectionHandler",
                        "Got MSG_REGISTER_MMIFOCUS_REPLY");
                break;
            // Replies 119, 101 and 117 differ only in which snapshot field is logged.
            case 119:
                headset = (Headset) bundle.getSerializable("com.cylarex.jabraservice.headset");
                AppLogger.info("JabraServiceConnectionHandler",
                        new StringBuilder("Got Identity ID reply").append(headset.pid).toString());
                break;
            case 101:
                headset = (Headset) bundle.getSerializable("com.cylarex.jabraservice.headset");
                AppLogger.info("JabraServiceConnectionHandler",
                        new StringBuilder("Got Identity Version reply : ").append(headset.version).toString());
                break;
            case 601:
                // Read before the replacement below; the old and new status together decide
                // whether to register for keys.
                ConnectStatus previousStatus = headset.connected;
                headset = ((Headset) bundle.getSerializable("com.cylarex.jabraservice.headset"));
                AppLogger.info("JabraServiceConnectionHandler", new StringBuilder("Got unsolicited Jabra Service status message from: ")
                        .append(headset.bluetoothName).append(" - ").append(headset.bluetoothAddress)
                        .append(", Msg: ").append(headset.connected.toString()).toString());
                // Of the nine transitions between the three states, only those ending in CONNECTED
                // act, each calling registerForHeadsetKeys; the rest only log. If the previous
                // status is any other value, nothing beyond the first log runs.
                if (previousStatus == ConnectStatus.CONNECTED) {
                    if (headset.connected == ConnectStatus.CONNECTING) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Connecting: Headset ConnectStatus = CONNECTING." +
                                        " Headset trying to connect");
                    }
                    if (headset.connected == ConnectStatus.CONNECTED) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Headset ConnectStatus = CONNECTED." +
                                        " Headset already connected");
                        registerForHeadsetKeys();
                    }
                    if (headset.connected == ConnectStatus.NOTCONNECTED) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Error: Headset ConnectStatus = NOTCONNECTED");
                    }
                }
                if (previousStatus == ConnectStatus.CONNECTING) {
                    if (headset.connected == ConnectStatus.CONNECTING) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Headset ConnectStatus = CONNECTING." +
                                        " Headset trying to connect");
                    }
                    if (headset.connected == ConnectStatus.CONNECTED) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Headset ConnectStatus = CONNECTED." +
                                        " Headset is now connected!");
                        registerForHeadsetKeys();
                    }
                    if (headset.connected == ConnectStatus.NOTCONNECTED) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Headset ConnectStatus = NOTCONNECTED");
                    }
                }
                if (previousStatus == ConnectStatus.NOTCONNECTED) {
                    if (headset.connected == ConnectStatus.CONNECTING) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Headset ConnectStatus = CONNECTING." +
                                        " Headset trying to connect");
                    }
                    if (headset.connected == ConnectStatus.CONNECTED) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Headset ConnectStatus = CONNECTED." +
                                        " Headset still connected ...");
                        registerForHeadsetKeys();
                    }
                    if (headset.connected == ConnectStatus.NOTCONNECTED) {
                        AppLogger.info("JabraServiceConnectionHandler",
                                "Headset ConnectStatus = NOTCONNECTED");
                    }
                }
                break;
            case 117:
                headset = (Headset) bundle.getSerializable("com.cylarex.jabraservice.headset");
                AppLogger.info("JabraServiceConnectionHandler",
                        new StringBuilder("Got Available Languages reply: ").append(headset.availableLanguagesStr).toString());
                break;
            case 113:
                // The snapshot is replaced only when arg2 is 0; any other arg2 leaves the current
                // headset untouched.
                if (message.arg2 == 0) {
                    headset = ((Headset) bundle.getSerializable("com.cylarex.jabraservice.headset"));
                    AppLogger.info("JabraServiceConnectionHandler",
                            new StringBuilder("Got battery status reply: Percent:").append(headset.batteryPercent)
                                    .append(", charging: ").append(headset.charging).append(", critical:").append(headset.batteryCritical).toString());
                    break;
                }
                break;
            case 603:                               /* got key event */
                // arg1 picks the key event: 0 posts MFB_SINGLE_TAP, 2 MFB_DOUBLE_TAP and 1
                // MFB_PRESS; 12 and any other value post nothing.
                if (message.arg1 == 0) {
                    AppLogger.info("JabraServiceConnectionHandler",
                            "Got MMI_EVENT_MFB_TAP message");
                    eventBus.post(new JabraDeviceStateItem(JabraDeviceState.MFB_SINGLE_TAP));
                }
                if (message.arg1 == 2) {
                    AppLogger.info("JabraServiceConnectionHandler",
                            "Got MMI_EVENT_MFB_DOUBLE message");
                    eventBus.post(new JabraDeviceStateItem(JabraDeviceState.MFB_DOUBLE_TAP));
                }
                if (message.arg1 == 1) {
                    AppLogger.info("JabraServiceConnectionHandler",
                            "Got MMI_EVENT_MFB_PRESS message");
                    eventBus.post(new JabraDeviceStateItem(JabraDeviceState.MFB_PRESS));
                }
                if (message.arg1 == 12) {
                    AppLogger.info("JabraServiceConnectionHandler",
                            "Got MMI_EVENT_APP_TAP message");
                }
                // arg2 carries a status that is only logged and never blocks the event posted
                // above.
                if (message.arg2 == 0) {
                    AppLogger.info("JabraServiceConnectionHandler",
                            "Got ST_SUCCESS message");
                }
                if (message.arg2 == -1) {
                    AppLogger.info("JabraServiceConnectionHandler",
                            "Got ST_NO_CONNECTION message");
                }
                if (message.arg2 == -3) {
                    AppLogger.info("JabraServiceConnectionHandler",
                            "Got ST_NOT_ALLOWED message");
                }
                if (message.arg2 == -2) {
                    AppLogger.info("JabraServiceConnectionHandler",
                            "Got ST_UNSUPPORTED message");
                }
                break;
            default:
                AppLogger.info("JabraServiceConnectionHandler",
                        new StringBuilder("Unknown Jabra Service Message Type: what=")
                                .append(message.what).append(", arg1= ")
                                .append(message.arg1).append(", arg2= ")
                                .append(message.arg2).toString());
                break;
        }
    }

    /**
     * Reacts to Bluetooth state changes by connecting to a paired Jabra headset.
     */
    @Subscribe
    public void onBluetoothStateChanged(BluetoothStateItem bluetoothStateEvent) {
        BluetoothState state = bluetoothStateEvent.getData();
        AppLogger.info("JabraServiceConnectionHandler", "onBluetoothStateChanged: " + state);

        // Returns at once when isOnboardingDone reports true, so state changes only act while it
        // is false.
        if (localStoreProvider.get().isOnboardingDone()) {
            return;
        }
        // dispatch on the ordinal of the BluetoothState
        switch (state.ordinal()) {
            // Ordinal 0 connects and also requests the SPP link; ordinal 3 connects without it;
            // ordinal 5 only logs a warning.
            case 0:
                connectHeadset(true);
                break;
            case 3:
                connectHeadset(false);
                break;
            case 5:
                AppLogger.warning(JabraServiceConnectionHandler.class.getSimpleName(),
                        "onBluetoothStateChanged: " + state);
                break;
            default:
                break;
        }
    }
}
