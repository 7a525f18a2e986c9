/*
 * Screen shown during system maintenance: it counts down to the stored end time and leaves once
 * maintenance is lifted. onAttach pulls the event bus and the maintenance time store from the
 * application component, so it must run before the start and view callbacks that use them. The
 * fragment listens on the bus only between onStart and onStop, and a removal event restarts the
 * app at the splash screen. onViewCreated starts a one-second countdown when the end time lies
 * ahead and shows a message without times otherwise. The button cancels the countdown and goes to
 * login.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.splash.SplashActivity
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MaintenanceFragment : Fragment(R.layout.fragment_maintenance) {

    /**
     * The countdown is cancelled before leaving for login so that no further ticks update the
     * text.
     */
    private val buttonClickListener = View.OnClickListener {
        countDownTimer?.cancel()
        ConversationUtils.startLoginActivity(requireActivity(), null, null, null)
    }

    private lateinit var eventBus: EventBus
    private lateinit var maintenanceTimeStore: MaintenancePreferences

    private var textView: TextView? = null

    private var countDownTimer: MaintenanceCountdown? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appContext = context.applicationContext
        if (appContext is CircuitApplication) {
            val appComponent = appContext.appComponent
            eventBus = appComponent.getEventBusWrapper().eventBus
            maintenanceTimeStore = appComponent.maintenanceTimeStore()
        } else {
            // Any other application class offers no component to take dependencies from, so
            // attaching fails at once.
            throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${appContext?.javaClass?.canonicalName}"
            )
        }
    }

    override fun onDestroyView() {
        AppLogger.info("MaintenanceViewFragment", "onDestroyView")
        // Cancelling and dropping the timer and text view keeps later ticks from writing to a
        // destroyed view.
        countDownTimer?.cancel()
        countDownTimer = null
        textView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the splash activity is never started
     * inside the poster's own call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSystemMaintenanceRemoved(event: SystemMaintenanceRemovedEvent) {
        val activity = requireActivity()
        activity.startActivity(Intent(activity, SplashActivity::class.java))
        activity.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("MaintenanceViewFragment", "onViewCreated")

        textView = view.findViewById(R.id.maintenance_view_text)
        view.findViewById<View>(R.id.maintenance_view_button).setOnClickListener(buttonClickListener)

        val now = System.currentTimeMillis()
        val endTime = maintenanceTimeStore.getEndTime()

        val timeDifference = endTime - now

        // Any timer left from an earlier view is cancelled before a new one may start.
        countDownTimer?.cancel()
        countDownTimer = null

        // Example: an end time 90 s ahead starts a 90000 ms countdown ticking each second. An end
        // time at or before now skips the timer, and because the timer was just set to null, every
        // such case shows the fallback message.
        if (timeDifference != 0L && Date(endTime).after(Date())) {
            countDownTimer = MaintenanceCountdown(timeDifference, 1000).apply { start() }
        } else if (countDownTimer == null) {
            textView?.text = resources.getString(R.string.res_SystemUnderMaintenanceMessageNoStartEndTime)
        }
    }

    inner class MaintenanceCountdown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // The remaining time splits into whole hours, minutes within the hour and seconds
            // within the minute: 3,725,000 ms gives 1, 2 and 5.
            val differenceHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            val differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
            val differenceSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

            // Under an hour the time shows as mm:ss, for example 02:05; otherwise it shows as
            // hh:mm:ss.
            val time = if (differenceHours < 1) {
                String.format(Locale.getDefault(), "%02d:%02d", differenceMinutes, differenceSeconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", differenceHours, differenceMinutes, differenceSeconds)
            }

            // A tick can arrive after the fragment has detached, when reading resources would
            // throw, so the text is set only while the fragment is added.
            if (isAdded) {
                textView?.text = String.format(resources.getString(R.string.res_InMaintenance), time)
            }
        }

        /**
         * Reaching zero changes nothing, and the last tick's text stays shown.
         */
        override fun onFinish() {}

    }

}
