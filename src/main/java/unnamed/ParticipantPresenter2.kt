/*
 * Presenter built around a ParticipantView, which it keeps as a private reference.
 */
package unnamed

internal class ParticipantPresenter2(
    private val view: ParticipantView,
    tenantSettings: TenantSettings?,
) {
    private val model: TenantSettings? = null
}
