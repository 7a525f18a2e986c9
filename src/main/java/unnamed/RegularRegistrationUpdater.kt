/*
 * Combines a token refresh result with the loaded StuffResultData and logs when the tenant forbids
 * root devices. It then stores tenant and support details in the session store before passing the
 * token on.
 */
package unnamed

import net.mirivio.protobuf.administration.SupportType
import net.mirivio.protobuf.common.TenantSetting
import rx.functions.Func2

class RegularRegistrationUpdater<T1,T2,R>(
    private val registrationFlow: RegistrationFlow
):Func2<T1,T2,R> {
    @Suppress("UNCHECKED_CAST")
    override fun call(refreshSuccess: T1, stuffResultData: T2): R {

        // Both casts are checked at run time: a non-String token or a result of another type
        // throws ClassCastException.
        val freshToken = refreshSuccess as String
        val stuff = (stuffResultData as StuffResultData).stuff

        if (stuff != null) {
            // A missing tenant, setting or value counts as allowed; a false value is only logged.
            val isAllowed = stuff.tenant
                ?.settings
                ?.firstOrNull { it.key == TenantSetting.TenantSettingsType.ROOT_DEVICES_ALLOWED }
                ?.value
                ?.toBoolean()
                ?: true

            if (!isAllowed) {
                AppLogger.info(
                    "RegularRegistrationHandlerImpl",
                    "ROOT_DEVICES_ALLOWED = false"
                )
            }
        }

        stuff?.supportInfo?.let { supportInfo ->

            val tenantId = stuff.tenant?.secId
            // Storage happens only when support info exists and the tenant secId is non-empty;
            // otherwise the store is untouched.
            if (!tenantId.isNullOrEmpty()) {

                val bioBoolean = stuff.newSpaceContentAvailable
                val preferenceStore = registrationFlow.sessionStore

                preferenceStore.setRefreshToken(tenantId)
                preferenceStore.setHasNewSpaceContent(bioBoolean)
                preferenceStore.tenantId = tenantId
                preferenceStore.phoneNumber =
                    supportInfo.supportType?.toString() ?: SupportType.NO_SUPPORT.name
            }
        }
        return freshToken as R
    }

}
