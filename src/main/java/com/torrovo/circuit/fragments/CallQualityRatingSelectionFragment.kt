/*
 * Lets the user rate a call by tapping one of five star buttons, then cancel or submit. Every tap
 * goes to a presenter, and the presenter calls back to redraw the stars, set the level text,
 * enable submit or close the screen. The presenter and resource wrapper are built in onAttach from
 * the application component and the host activity's intent extra, so onAttach must finish before
 * onViewCreated or any lifecycle callback touches them. The presenter listens only between onStart
 * and onStop, and is told to skip the rating on every onPause.
 */
package com.torrovo.circuit.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallQualityRatingActivity
import com.torrovo.circuit.activities.CircuitApplication
import net.mirivio.protobuf.rtc.RtcQualityRating
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseExtensionFragment
import unnamed.CallQualityListener
import unnamed.CallQualityRatingInteractor
import unnamed.CallQualityRatingPresenter
import unnamed.CallQualityRatingView
import unnamed.TextCallback
import unnamed.createBinder

class CallQualityRatingSelectionFragment : BaseExtensionFragment(), CallQualityRatingView {

    /**
     * showRating compares these constants with > and <, and enum comparison follows declaration
     * order rather than value. Reordering the constants would change which stars light up.
     */
    enum class Rating(val value: Int) {
        UNRATED(0),
        POOR(1),
        FAIR(2),
        GOOD(3),
        VERY_GOOD(4),
        EXCELLENT(5)
    }

    companion object {
        private const val TAG: String = "CallQualityRatingSelectionFragment"
    }

    val binder = createBinder(this)

    /**
     * Assigned only in onAttach, and only when the application context is a CircuitApplication.
     * Until then, any read throws UninitializedPropertyAccessException.
     */
    lateinit var cqrPresenter: CallQualityListener

    private val qualityLevelText: TextView by binder.c(R.id.call_quality_rate_level_as_text)

    private val qualityStarPoor: ImageButton by binder.c(R.id.call_quality_star_poor)
    private val qualityStarFair: ImageButton by binder.c(R.id.call_quality_star_fair)
    private val qualityStarGood: ImageButton by binder.c(R.id.call_quality_star_good)
    private val qualityStarVeryGood: ImageButton by binder.c(R.id.call_quality_star_very_good)
    private val qualityStarExcellent: ImageButton by binder.c(R.id.call_quality_star_excellent)


    private val submitButton: Button by binder.c(R.id.call_quality_submit)
    private val cancelButton: Button by binder.c(R.id.call_quality_cancel)


    lateinit var appResources: AppResources

    override fun onAttach(context: Context) {
        super.onAttach(context)

        AppLogger.info(TAG, "OnCreate CallQualityRatingSelectionFragmentActivity")

        // When no activity is attached yet, onAttach returns here, and neither cqrPresenter nor
        // appResources is assigned.
        val activity = this.getActivity() ?: return
        if (activity !is CallQualityRatingActivity) {
            throw ClassCastException("Expected activity type: CallQualityRatingActivity. Actual ${activity.javaClass.simpleName}")
        }

        // Build the presenter from the application's component
        activity.applicationContext.let { context ->
            when (context) {
                is CircuitApplication -> {
                    // The same component supplies the resource wrapper, the event bus and the
                    // rating manager used below.
                    val selfComponent = (context.appComponent as AppComponent).self

                    // The host activity, not this fragment, is the TextCallback handed to the
                    // presenter. The fragment registers itself separately in onViewCreated.
                    val view = (activity as TextCallback)
                    val extra = activity.intent.getSerializableExtra("SHOW_QUALITY_RATING_EVENT_DATA")
                    // A missing extra gives a null event. An extra of any type other than
                    // RtcQualityRating throws instead of being ignored.
                    val event = if (extra != null) {
                        extra as? RtcQualityRating
                            ?: throw ClassCastException("Expected value type ${RtcQualityRating::class.java.canonicalName}. Actual is ${extra.javaClass.canonicalName}")
                    } else {
                        null
                    }

                    val resources = selfComponent.resourceWrapper
                    val eventBus = selfComponent.getEventBusWrapper()
                    val callQualityRatingManager = AppComponent.callQualityRatingManager(selfComponent)
                    val model = CallQualityRatingInteractor(callQualityRatingManager)

                    cqrPresenter = CallQualityRatingPresenter(
                        resources,
                        eventBus,
                        model,
                        view,
                        event)

                    // This is the same wrapper given to the presenter. It is kept here for the
                    // submit-button colour lookups in onViewCreated and enableSubmit.
                    appResources = selfComponent.resourceWrapper
                }
                else -> {
                    // Reached when the application context is not a CircuitApplication, so the
                    // presenter is never built.
                    throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context?.javaClass?.canonicalName}")

                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_call_quality_selection, container, false)
    }


    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Runs on every pause, so leaving the screen in any way counts as skipping the rating.
        cqrPresenter.skipRating()
    }

    override fun onStart() {
        super.onStart()
        cqrPresenter.startListening()
    }

    override fun onStop() {
        super.onStop()
        cqrPresenter.stopListening()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Registering this fragment lets the presenter call showRating, showMessage, enableSubmit
        // and close on it.
        cqrPresenter.setRatingView(this)

        // Submit starts disabled and muted; enableSubmit() is the only place here that enables it.
        submitButton.setEnabled(false)
        submitButton.setTextColor(appResources.getInteger(R.color.charcoal25))
        // Each index must match its branch in StarClickListener.onClick: 0 to 4 are Poor to
        // Excellent, 5 is cancel and 6 is submit.
        qualityStarPoor.setOnClickListener(StarClickListener(0, this))
        qualityStarFair.setOnClickListener(StarClickListener(1, this))
        qualityStarGood.setOnClickListener(StarClickListener(2, this))
        qualityStarVeryGood.setOnClickListener(StarClickListener(3, this))
        qualityStarExcellent.setOnClickListener(StarClickListener(4, this))

        cancelButton.setOnClickListener(StarClickListener(5, this))
        submitButton.setOnClickListener(StarClickListener(6, this))
    }

    override fun showMessage(text: String) {

        // The presenter decides the wording. This only displays it.
        qualityLevelText.text= text
    }

    override fun close() {
        // Uses a safe call, so nothing happens if the fragment is already detached.
        activity?.finish()
    }

    override fun enableSubmit() {
        submitButton.setEnabled(true)
        submitButton.setTextColor(appResources.getInteger(R.color.primaryDark))


    }

    override fun showRating(rating: Rating) {
        // Each star lights when the rating is above the level just below it. For example, GOOD
        // lights Poor, Fair and Good, because GOOD is greater than UNRATED, POOR and FAIR but not
        // GOOD; UNRATED lights none.
        qualityStarPoor.setActivated(rating > Rating.UNRATED)
        qualityStarFair.setActivated(rating > Rating.POOR)
        qualityStarGood.setActivated(rating > Rating.FAIR)
        qualityStarVeryGood.setActivated(rating > Rating.GOOD)
        qualityStarExcellent.setActivated(rating > Rating.VERY_GOOD)
    }

    /**
     * The fragment is held as Any and cast on every click. Any index outside 0 to 6 throws
     * NullPointerException.
     */
    class StarClickListener(private val index: Int, private val fragment: Any) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (index) {
                0 -> (fragment as CallQualityRatingSelectionFragment).cqrPresenter.onRatingSelected(Rating.POOR)
                1 -> (fragment as CallQualityRatingSelectionFragment).cqrPresenter.onRatingSelected(Rating.FAIR)
                2 -> (fragment as CallQualityRatingSelectionFragment).cqrPresenter.onRatingSelected(Rating.GOOD)
                3 -> (fragment as CallQualityRatingSelectionFragment).cqrPresenter.onRatingSelected(Rating.VERY_GOOD)
                4 -> (fragment as CallQualityRatingSelectionFragment).cqrPresenter.onRatingSelected(Rating.EXCELLENT)
                5 -> (fragment as CallQualityRatingSelectionFragment).cqrPresenter.onCancel()
                6 -> (fragment as CallQualityRatingSelectionFragment).cqrPresenter.submitRating()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * true selects the active star drawable, and false selects the inactive one. This swaps the
     * image itself, separately from the activated state that showRating sets.
     */
    fun ImageButton.setActive(active: Boolean) {
        this.setImageResource(
                when (active) {
                    true -> R.drawable.ic_icon_call_quality_rating_active
                    else -> R.drawable.ic_icon_call_quality_rating_inactive
                })
    }
}
