/*
 * Looks up the crashlytics unity_version string resource on the first call and caches it per
 * instance. The cache holds a null result too, which is stored when the resource id is 0. Later
 * calls return the cached value without reading resources again.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

public class UnityVersionProvider {
	public final Context context;
	public boolean isResolved;
	public String unityVersion;

	public UnityVersionProvider(Context context) {
		super();
		this.isResolved = false;
		this.context = context;
	}

	public String getUnityVersion() {
		if(!this.isResolved) {
			Context appContext = this.context;
			int resourceId = CommonUtils.getResourcesIdentifier(appContext, "com.google.firebase.crashlytics.unity_version", "string");
			if(resourceId == 0) {
				this.unityVersion = null;
			}
			else {
				this.unityVersion = appContext.getResources().getString(resourceId);
				CrashLogger.INSTANCE.isLoggable(2);
			}
			this.isResolved = true;
		}
		String version = this.unityVersion;
		return version == null ? null : version;
	}
}
