/*
 * Fragment that implements ForwardingNumberSearchView: it builds its presenter from the
 * application's component and lays out a toolbar, a search field with an extra add-number button,
 * and a results list. Query text, close, save and item taps all go to the presenter, which reports
 * back through the view methods that fill the list and switch the progress, content and add button
 * views. onAttach must create the presenter before onViewCreated wires the listeners and finally
 * calls attachView. onDestroy calls presenter.onClear.
 */
package com.torrovo.circuit.ncm.settings.forwarding.search.view

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication

import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.BaseExtensionFragment
import unnamed.DefaultSchedulerProvider
import unnamed.ForwardingNumberInteractor
import unnamed.ForwardingNumberSearchPresenter
import unnamed.ForwardingNumberSearchView
import unnamed.ForwardingNumberStore
import unnamed.SearchCallbacks
import unnamed.SearchItem
import unnamed.SearchResultsAdapter
import unnamed.bindView

class ForwardingNumberSearchFragment : BaseExtensionFragment(), ForwardingNumberSearchView {

    /**
     * Assigned only in onAttach when an activity is present; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: SearchCallbacks
    private var adapter: SearchResultsAdapter? = null
    /**
     * Inflated in onCreateView and placed inside the search field's plate in onViewCreated; it is
     * not part of the fragment layout.
     */
    private var addButton: View? = null

    private val toolBar: Toolbar by bindView(R.id.toolbar)

    private val searchView: SearchView by bindView(R.id.search_view)

    private val listView: RecyclerView by bindView(R.id.resultsView)

    private val progressView: View by bindView(R.id.progress)

    private val contentView: View by bindView(R.id.content)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            val applicationContext = context.applicationContext
            // Fails fast with a ClassCastException naming both classes when the application is not
            // a CircuitApplication.
            val application = applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName + ". Actual is " + applicationContext?.javaClass?.canonicalName)
            // The presenter's dependencies come from the application's component
            val component = (application.appComponent as AppComponent).self
            presenter = ForwardingNumberSearchPresenter(
                ForwardingNumberInteractor(
                    AppComponent.getSearchService(component),
                    component.getMobileCstaService(),
                    ForwardingNumberStore(component.preferences())
                ),
                DefaultSchedulerProvider(),
                component.appResources()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_forwarging_number_search, container, false)
        addButton =
                inflater.inflate(
                    R.layout.add_number_button,
                    container, false)
        return view
    }

    /**
     * Shows the add button inside the search plate; hideCallList uses GONE so the button gives up
     * its space next to the query text.
     */
    override fun showCallList() {
        addButton?.visibility = View.VISIBLE
    }

    override fun hideCallList() {
        addButton?.visibility = View.GONE
    }

    /**
     * The keyboard is hidden first so it does not stay open while the activity closes.
     */
    override fun dismiss() {
        hideSoftKeyboard(view)
        activity?.onBackPressed()
    }

    override fun setTitle(number: String) {
        searchView.setQuery(number, false)
    }

    override fun showError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val TAG = "ForwardingNumberSearchFragment"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: Any? = activity
        // The toolbar can only become the action bar of a BaseActivity; any other host throws.
        if (activity is BaseActivity) {
            activity.setSupportActionBar(toolBar)
            toolBar.setNavigationIcon(R.drawable.icon_arrow_back_green)
            toolBar.setNavigationOnClickListener(BackClickListener(activity))
        } else throw ClassCastException("Expected value type " + BaseActivity::class.java.canonicalName + ". Actual is " + activity?.javaClass?.canonicalName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        // A tapped result is passed straight to the presenter's showConversation.
        adapter = SearchResultsAdapter(
                requireActivity())
        {
            presenter.showConversation(it)
        }
        // Not iconified means the search field is expanded and ready for typing at once.
        searchView.isIconified = false
        searchView.queryHint = getString(R.string.res_SearchByNameOrNumber)
        val typedValue = TypedValue()
        // Resolves the borderless ripple from the theme; its resource id becomes the add button's
        // background below.
        context?.theme?.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
        addButton?.let { addView ->
            addView.background = context?.getDrawable(typedValue.resourceId)
            searchView.findViewById<LinearLayout>(R.id.search_plate).addView(addView)
            addView.setOnClickListener {
                // Saves whatever text is in the search field at the moment of the tap.
                presenter.onSaveNumber(searchView.query.toString())
            }
        }
        // Returning true consumes the close event, so the presenter's onBack decides what happens
        // instead of the search view.
        searchView.setOnCloseListener {
            presenter.onBack()
            return@setOnCloseListener true
        }
        // The presenter itself receives the query-text change and submit events.
        searchView.setOnQueryTextListener(presenter)

        listView.layoutManager = LinearLayoutManager(activity)
        listView.adapter = adapter
        // Called last so that presenter callbacks such as setTitle or showParticipants find the
        // search view and adapter already set up.
        presenter.attachView(this)
    }

    /**
     * Empties the current results and refreshes the list; the progress view itself is made visible
     * by onRetry and hidden by hideProgress.
     */
    override fun showProgress() {
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun hideProgress() {
        progressView.visibility = View.GONE
    }

    override fun showRecordingState() {
        contentView.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        contentView.visibility = View.GONE
    }

    /**
     * Each call appends one item and redraws the whole list.
     */
    override fun showParticipants(item: SearchItem) {
        adapter?.items?.add(item)
        adapter?.notifyDataSetChanged()
    }

    override fun onRetry() {
        progressView.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is cleared before the fragment's own teardown.
        presenter.onClear()
        super.onDestroy()
    }

    /**
     * Toolbar navigation goes through the activity's back handling, which in
     * ForwardingNumberSearchActivity plays the closing reveal.
     */
    class BackClickListener(private val activity: BaseActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.onBackPressed()
        }
    }

}
