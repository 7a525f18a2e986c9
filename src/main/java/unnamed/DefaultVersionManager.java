package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torrovo.circuit.util.version.Version;

import net.mirivio.protobuf.user.ClientInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * Reads the app's version from the package and the server's API version from the client
 * settings event, and keeps the "set default phone app" prompt flag in the preferences.
 */
public class DefaultVersionManager implements VersionManager {
    private static final String TAG = "DefaultVersionManager";
    private static final String KEY_SHOW_DEFAULT_PHONE_DIALOG = "SHOULD_SHOW_SET_DEF_PHONE_APP_DIALOG";

    public final Context context;
    public final PreferenceStore preferences;
    private Version appVersion;
    private volatile Version serverApiVersion;

    public DefaultVersionManager(Context context, PreferenceStore preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** Reads the installed version name once. */
    public synchronized void init() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            appVersion = name == null ? null : Version.parse(name);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.errorWithThrowable(TAG, e);
        }
        AppLogger.info(TAG, "init: app version " + appVersion);
    }

    @Override
    public synchronized Version getAppVersion() {
        return appVersion;
    }

    @Override
    public Version getCurrentServerApiVersion() {
        return serverApiVersion;
    }

    /** True until the user has answered the "set default phone app" prompt. */
    public synchronized boolean shouldShowSetDefaultPhoneDialog() {
        return preferences.getBoolean(KEY_SHOW_DEFAULT_PHONE_DIALOG, true);
    }

    @Subscribe
    public void onClientSettingsLoaded(ClientInfoItem event) {
        ClientInfo info = event.getClientInfo();
        String version = info == null ? null : info.getClientVersion();
        serverApiVersion = version == null ? null : Version.parse(version);
    }
}
