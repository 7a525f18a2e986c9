/*
 * Shows the list of filters and reports when selection is done. onAttach obtains dependencies from
 * the application's component, and onViewCreated then wires the adapter to the fragment-scoped
 * view model in both directions. That view model's filter list feeds the adapter, and its selected
 * event goes to a visibility listener. A second view model is scoped to the activity, so its state
 * is shared with other fragments of that activity.
 */
package com.torrovo.circuit.ncm.selector.filter.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.selector.filter.FilterSelectorVM
import javax.inject.Inject
import kotterknife.Binder
import unnamed.AppLogger
import unnamed.FilterAdapter
import unnamed.FilterVisibilityListener
import unnamed.SelectorViewModel
import unnamed.createBinder

class FilterSelectorFragment: Fragment(R.layout.fragment_filter_selector) {

    private val binder: Binder = createBinder(this)
    private val recyclerView: RecyclerView by binder.c(R.id.filters_recycler_view)
    private val toolbar: Toolbar by binder.c(R.id.toolbar)

    @Inject
    lateinit var filterSelectorVMFactory: FilterSelectorVM.ViewModelFactory
    private val filterSelectorVM: FilterSelectorVM by viewModels { filterSelectorVMFactory  }

    @Inject
    lateinit var mainSharedVMFactory: SelectorViewModel.ViewModelFactory
    val mainSharedVM by activityViewModels<SelectorViewModel> { mainSharedVMFactory  }

    @Inject
    lateinit var filterItemAdapter: FilterAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // Injection needs a CircuitApplication; any other application type fails at once with a
        // message naming both classes.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        // Must run before either view model is first read, since both factories are lateinit and
        // the delegates' lambdas use them.
        application.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("FilterSelectorFragment", "onViewCreated")

        recyclerView.apply {
            this.adapter = filterItemAdapter
        }

        toolbar.setNavigationIcon(R.drawable.icon_arrow_back_white)
        toolbar.setNavigationOnClickListener {
            // The back arrow posts the same filterSelectedEvent, so the visibility listener treats
            // leaving the screen like that event.
            filterSelectorVM.filterSelectedEvent.postValue(true)
        }

        filterItemAdapter.listener = filterSelectorVM

        // Using viewLifecycleOwner stops updates once the view is destroyed and avoids stacking
        // observers when the view is recreated.
        filterSelectorVM.filtersLiveData.observe(viewLifecycleOwner) {
            filterItemAdapter.submitList(it)
        }

        filterSelectorVM.filterSelectedEvent.observe(viewLifecycleOwner, FilterVisibilityListener(this))

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        AppLogger.info("FilterSelectorFragment", "onDestroyView")
        super.onDestroyView()
    }
}
