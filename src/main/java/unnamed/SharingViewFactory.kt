/*
 * Builds a view for the given sharing data from tenant settings and app files, or returns null.
 */
package unnamed

import android.content.Context
import android.view.View
import com.torrovo.circuit.sharingdata.domain.SharingData

interface SharingViewFactory{
    fun createView(context: Context, sharingData: SharingData, tenantSettings: TenantSettings,appFiles: AppFiles):View?
}
