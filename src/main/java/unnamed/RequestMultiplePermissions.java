package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Input is a String[] of permission names; output maps each name to whether it is granted.
 */
public final class RequestMultiplePermissions extends ActivityResultContract {

    /**
     * Creates an intent to request the given array of permissions.
     */
    @Override
    public Intent createIntent(Context context, Object input) {
        String[] permissions = (String[]) input;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    /**
     * Converts the activity result to a map of each requested permission to whether it was granted.
     * Returns an empty map if the result is not OK or the permissions or grant results are missing.
     *
     * @param resultCode the result code of the activity.
     * @param intent     the result data of the activity.
     */
    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) return Collections.emptyMap();
        if (intent == null) return Collections.emptyMap();
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // A missing array yields an empty map, not a set of denials.
        if (grantResults == null || permissions == null) return Collections.emptyMap();
        Map<String, Boolean> resultMap = new HashMap<>();
        int size = permissions.length;
        // Names and results pair by index; a repeated name keeps its last result.
        for (int i = 0; i < size; i++) {
            resultMap.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return resultMap;
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, Object input) {
        String[] permissions = (String[]) input;
        // Nothing requested is answered at once with an empty map.
        if (permissions == null || permissions.length == 0) return new SynchronousResult<>(Collections.emptyMap());
        ArrayMap<String, Boolean> resultMap = new ArrayMap<>();
        boolean allGranted = true;
        for (String permission : permissions) {
            boolean isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            resultMap.put(permission, isGranted);
            if (!isGranted) allGranted = false;
        }
        // Answered without launching only if every permission is granted; otherwise null, so the
        // request goes to the activity.
        if (allGranted) {
            return new SynchronousResult<>(resultMap);
        }
        return null;
    }

}
