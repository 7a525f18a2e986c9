package unnamed;

import com.torrovo.circuit.util.version.Version;

/**
 * The app's own version and the server's API version, for features that depend on either.
 */
public interface VersionManager {
    /** The installed app's version; null when its version name does not parse. */
    Version getAppVersion();

    /** The server's API version from the client settings; null until they have been loaded. */
    Version getCurrentServerApiVersion();
}
