/*
 * Exposes the file-lock-state-check boolean preference, default false, read from the measurement
 * package's flag URI. A long id preference with default 0 is also registered, and its handle is
 * not kept.
 */
package unnamed;

public final class UploadFlags implements FileLockCheckFlag
{
    public static final Preference2<Boolean> fileLockStateCheck;
    
    static {
        final UriPreferenceFactory factory = new UriPreferenceFactory(FlagUris.forPackage("com.google.android.gms.measurement"));
        fileLockStateCheck = factory.booleanPreference("measurement.upload.file_lock_state_check", false);
        factory.longPreference("measurement.id.upload.file_lock_state_check", 0L);
    }
    
    @Override
    public final boolean isEnabled() {
        return UploadFlags.fileLockStateCheck.get();
    }
}
