/*
 * Shows a calendar event list whose content comes from a CalendarEventVM shared at activity scope.
 * onAttach takes dependencies from the application's AppComponent and builds the view model
 * factory, which must happen before viewModelLazy is first read in onActivityCreated. onCreateView
 * binds seven views by ID into FragmentCalendarEventsBinding, and onDestroyView drops that
 * binding. onActivityCreated connects four LiveData streams to observer objects that are handed
 * this fragment. Item clicks come back through CalendarEventAdapter.Listener and become view
 * effects posted on the view model.
 */
package com.torrovo.circuit.ncm.calendar.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.activities.SettingsActivity
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM
import javax.inject.Inject
import unnamed.AppComponent
import unnamed.AvatarFactory
import unnamed.AvatarLoader
import unnamed.CalendarEventAdapter
import unnamed.CalendarEventObserver
import unnamed.CalendarEventsObserver
import unnamed.CalendarPermissionListener
import unnamed.EventInfo
import unnamed.FragmentCalendarEventsBinding
import unnamed.AppLogger
import unnamed.NotificationEventsObserver

@Suppress("LeakingThis")
class CalendarEventFragment : Fragment(), CalendarEventAdapter.Listener {

    @Inject
    lateinit var calendarEventVMFactory: CalendarEventVM.ViewModelFactory

    @Inject
    lateinit var eventRepository: AvatarFactory

    @Inject
    lateinit var eventFactory: AvatarLoader

    /**
     * Scoped to the host activity, so fragments of the same activity share one CalendarEventVM;
     * the lambda reads calendarEventVMFactory only when the model is first created, so onAttach
     * must have assigned it by then.
     */
    private val viewModelLazy = activityViewModels<CalendarEventVM> { calendarEventVMFactory }

    private var calendarEventAdapter: CalendarEventAdapter? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentCalendarEventsBinding? = null

    /**
     * Throws IllegalArgumentException when read outside that window, including from
     * showPermissionDeniedState.
     */
    val binding: FragmentCalendarEventsBinding
        get() = requireNotNull(_binding)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModel = viewModelLazy.value

        // Bound to viewLifecycleOwner, so these observers stop with the view and are registered
        // again for each new view.
        viewModel.isLoading.observe(viewLifecycleOwner, CalendarPermissionListener(this))
        viewModel.calendarEventItems.observe(viewLifecycleOwner, CalendarEventsObserver(this))
        viewModel.notificationEvents.observe(viewLifecycleOwner, NotificationEventsObserver(this))
        // Unlike the other three observers, this one is also given the view model.
        viewModel.refreshSignal.observe(
            viewLifecycleOwner,
            CalendarEventObserver(
                viewModel,
                this
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must be a CircuitApplication, or the run block below throws.
        val applicationContext = context.applicationContext
        (applicationContext as? CircuitApplication)?.let { application ->
            (application.appComponent as AppComponent).let {
                eventRepository = it.getInboxSource()
                eventFactory = it.getAvatarLoader()
                // Create the CalendarEventVM provider once and cache it on the component
                var calendarEventVMProvider = it.calendarEventVMProvider
                // The provider is stored on the component, so only the first attach creates it and
                // later fragment instances reuse it.
                if (calendarEventVMProvider == null) {
                    calendarEventVMProvider = AppComponent.ProviderSwitch<CalendarEventVM>(it.self, 86)
                    it.calendarEventVMProvider = calendarEventVMProvider
                }
                calendarEventVMFactory = CalendarEventVM.ViewModelFactory(calendarEventVMProvider)
            }
        } ?: kotlin.run {
            // applicationContext can be null here, and the message then reports the actual class
            // as null.
            val string = applicationContext?.javaClass?.canonicalName
            throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${string}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, and the root is cast to FrameLayout below, so the layout's root
        // must be one.
        val view = inflater.inflate(R.layout.fragment_calendar_events, null, false)
        // missingId always holds the ID of the lookup about to run, so the exception names the
        // first missing view. For example, if calendar_list is absent, missingId stays
        // R.id.calendar_list and the message gives its resource name.
        var missingId = R.id.calendar_empty_view_container
        val calendarEmptyViewContainer = view.findViewById<LinearLayout>(R.id.calendar_empty_view_container)
        if (calendarEmptyViewContainer != null) {
            missingId = R.id.calendar_list
            val calendarList = view.findViewById<RecyclerView>(R.id.calendar_list)
            if (calendarList != null) {
                missingId = R.id.calendar_permission_label
                val calendarPermissionLabel = view.findViewById<TextView>(R.id.calendar_permission_label)
                if (calendarPermissionLabel != null) {
                    missingId = R.id.calendar_permission_view_container
                    val calendarPermissionViewContainer =
                        view.findViewById<LinearLayout>(R.id.calendar_permission_view_container)
                    if (calendarPermissionViewContainer != null) {
                        missingId = R.id.open_settings_text_btn
                        val openSettingsTextBtn = view.findViewById<TextView>(R.id.open_settings_text_btn)
                        if (openSettingsTextBtn != null) {
                            missingId = R.id.progress
                            val progress = view.findViewById<ProgressBar>(R.id.progress)
                            if (progress != null) {
                                _binding = FragmentCalendarEventsBinding(
                                    view as FrameLayout,
                                    calendarEmptyViewContainer,
                                    calendarList,
                                    calendarPermissionLabel,
                                    calendarPermissionViewContainer,
                                    openSettingsTextBtn,
                                    progress
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        AppLogger.info(CalendarEventFragment::class.java.simpleName, "onDestroyView")
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed views; the next onCreateView
        // binds fresh ones.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(CalendarEventFragment::class.java.simpleName, "onViewCreated")

        super.onViewCreated(view, savedInstanceState)

        binding.openSettingsTextBtn.setOnClickListener {
            AppLogger.userAction(CalendarEventFragment::class.java.simpleName, "Settings")
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
    }

    /**
     * Turns the clicked item into a one-off view effect on the shared view model. A GuestEvent
     * opens its url, passing the model's isUnregistered flag; a ParticipantEvent opens its
     * conversation; any other subtype posts Dismissed. postValue hands the value to the main
     * thread, so observers see it after this call returns.
     */
    override fun onItemClicked(item: EventInfo.TypedEvent) {
        with(viewModelLazy.value) {
            AppLogger.userAction("CalendarEventVM", "calendarItem")
            viewEffects.postValue(
                when (item) {
                    is EventInfo.GuestEvent ->
                        CalendarEventVM.ViewEffect.OpenUri(Uri.parse(item.url), isUnregistered)
                    is EventInfo.ParticipantEvent ->
                        CalendarEventVM.ViewEffect.OpenConversation(item.conversation)
                    else -> CalendarEventVM.ViewEffect.Dismissed
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun showPermissionDeniedState(fragment: CalendarEventFragment) {
            with(fragment.binding) {
                calendarList.visibility = View.GONE
                progress.visibility = View.GONE
                calendarEmptyViewContainer.visibility = View.GONE

                calendarPermissionViewContainer.visibility = View.VISIBLE
                calendarPermissionLabel.visibility = View.VISIBLE
                openSettingsTextBtn.visibility = View.VISIBLE
            }
        }
    }
}
