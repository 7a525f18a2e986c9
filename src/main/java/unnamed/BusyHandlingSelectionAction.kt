/*
 * Turns a busy-handling option code from an Rx stream into a localized label and shows it in the
 * telephony settings view, or does nothing when the presenter has no view.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.telephony.presentation.TelephonySettingsPresenter
import rx.functions.Action1

class BusyHandlingSelectionAction(val presenter: TelephonySettingsPresenter,
                                     val voicemailEnabled: Boolean) : Action1<Any> {

  override fun call(o: Any?) {
    (o as String).run {
      val view = presenter.view
      if (view != null) {
        val resourceProvider = presenter.appResources
        // Voicemail routing is only shown when voicemail is enabled; otherwise it falls back to default routing
        val resId = when (this) {
          "SendToVM" -> if (voicemailEnabled) R.string.res_BusyHandling_Voicemail else R.string.res_BusyHandling_DefaultRouting
          "BusySignal" -> R.string.res_BusyHandling_BusySignal
          "SendToAlternativeNumber" -> R.string.res_BusyHandling_AlternativeNumber
          else -> R.string.res_BusyHandling_DefaultRouting
        }
        view.showBusySettings(resourceProvider.getString(resId))
      }
    }
  }
}
