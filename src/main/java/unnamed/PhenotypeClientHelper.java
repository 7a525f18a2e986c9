/*
 * Decides whether a content URI can be served by the phenotype provider of the
 * com.google.android.gms package, and keeps the answer in a static, volatile holder shared by all
 * callers. Other authorities are logged and rejected without touching that holder. For the
 * phenotype authority, the holder is checked first without locking. Only when zza is false do the
 * package checks run under lock, and then the result is stored for later calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzfm;

public final class PhenotypeClientHelper {
    public static volatile zzfm<Boolean> cachedPhenotypeResult;
    public static final Object lock;

    static {
        cachedPhenotypeResult = zzfm.zzc();
        lock = new Object();
    }

    public static boolean isPhenotypeSupported(Context context, Uri uri) {
        String authority = uri.getAuthority();
        if(!"com.google.android.gms.phenotype".equals(authority)) {
            // The builder's capacity is the authority's length plus the 91 characters of the fixed
            // message.
            Log.e("PhenotypeClientHelper", new StringBuilder(String.valueOf(authority).length() + 91).append(authority).append(" is an unsupported authority. Only com.google.android.gms.phenotype authority is supported.").toString());
            return false;
        }
        if(PhenotypeClientHelper.cachedPhenotypeResult.zza()) {
            return (boolean)PhenotypeClientHelper.cachedPhenotypeResult.zzb();
        }
        Object lockObject = PhenotypeClientHelper.lock;
        synchronized(lockObject) {
            // Checked again under the lock, since another thread may have stored a result while
            // this one waited.
            if(PhenotypeClientHelper.cachedPhenotypeResult.zza()) {
                return (boolean)PhenotypeClientHelper.cachedPhenotypeResult.zzb();
            }
            boolean supported = false;
            checkGms: {
                // Inside the gms package itself the provider lookup is skipped. Anywhere else, the
                // phenotype authority must resolve to a provider owned by that package, or the
                // result stays false.
                if(!"com.google.android.gms".equals(context.getPackageName())) {
                    ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider("com.google.android.gms.phenotype", 0);
                    if(providerInfo == null || !"com.google.android.gms".equals(providerInfo.packageName)) {
                        break checkGms;
                    }
                }
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = context.getPackageManager().getApplicationInfo("com.google.android.gms", 0);
                }
                catch(PackageManager.NameNotFoundException e) {
                    // A missing package leaves supported false, and that false is stored like any
                    // other result.
                    break checkGms;
                }
                // FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP
                if((applicationInfo.flags & 0x81) != 0) {
                    supported = true;
                }
            }
            PhenotypeClientHelper.cachedPhenotypeResult = zzfm.zzd(supported);
        }
        return (boolean)PhenotypeClientHelper.cachedPhenotypeResult.zzb();
    }
}
