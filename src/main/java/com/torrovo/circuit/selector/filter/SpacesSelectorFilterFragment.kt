/*
 * Shows a filter screen where the user picks a label, an "all" row or a "moderated" row, and
 * writes that choice into an activity-scoped shared view model. onAttach builds the shared
 * StoreHolder component if needed and injects this fragment before any view model is read. Each
 * emission of the label list resets the row highlights from the current spaceEvents value, marks
 * the matching label as selected and replaces the adapter's items. A selection writes the action,
 * turns searching off and then writes the display title to spaceIdEvents.
 */
package com.torrovo.circuit.selector.filter

import com.torrovo.circuit.R

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.LabelItem
import unnamed.LabelListAction
import unnamed.LabelListAdapter
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.SpacesSelectorFilterVM
import unnamed.StoreHolder
import unnamed.getCachedInstance

class SpacesSelectorFilterFragment : Fragment(R.layout.fragment_spaces_filter_selector), LabelListAdapter.LabelClickListener, View.OnClickListener {

    private val labelAdapter = LabelListAdapter(this)

    /**
     * Lateinit: must be assigned before filterVM is first read, since the delegate only reads the
     * factory at that point.
     */
    lateinit var filterVMFactory : SpacesSelectorFilterVM.Factory

    /**
     * activityViewModels scopes the instance to the host activity, so it is shared with other
     * fragments there and outlives this fragment's view.
     */
    private val filterVM: SpacesSelectorFilterVM by activityViewModels() { filterVMFactory }

    lateinit var spacesSharedVMFactory:SpacesSharedViewModel.SpacesSharedViewModelFactory

    val spacesSharedVM: SpacesSharedViewModel by activityViewModels(){spacesSharedVMFactory}

    /**
     * These getters look the view up on every access through requireView, so they only work while
     * the fragment has a view.
     */
    private val toolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    private val labelRecyclerView: RecyclerView
        get() = requireView().findViewById(R.id.labelsContainer)

    private val filterAll: TextView
        get() = requireView().findViewById(R.id.filterAll)

    private val filterModerated: TextView
        get() = requireView().findViewById(R.id.filterModerated)


    /**
     * Lazy because requireContext needs an attached fragment; the color is resolved once and then
     * reused.
     */
    private val selectionColor: Int by lazy {
        requireContext().getColor(R.color.charcoal25_opacity20)
    }

    private val transparentColor: Int by lazy {
        requireContext().getColor(R.color.transparent)
    }

    companion object{
        private const val TAG = "SpacesSelectorFilterFragment"
    }

    override fun onLabelClicked(labelListItem: LabelItem) {
        applySortFilter(LabelListAction.ItemSelected(labelListItem),labelListItem.title)
    }

    /**
     * Order matters for anything reacting to these values: the action is set first, then searching
     * ends, then the title is written.
     */
    private fun applySortFilter(sortFilter: LabelListAction, title:String){
        spacesSharedVM.spaceEvents.value = sortFilter
        spacesSharedVM.setSearching(false)
        spacesSharedVM.spaceIdEvents.value = title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // StoreHolder.store is shared, so only the first attach builds the component and later
        // attaches reuse it.
        if (StoreHolder.store == null) {
            val serviceLocator = getCachedInstance(context,
                AppServiceLocator::class.java)
            StoreHolder.store = SpacesComponentImpl(serviceLocator)
        }

        StoreHolder.store?.injectSelectorFilter(this)
    }

    private fun selectSortFilter(sortFilter: LabelListAction,title:String){
        // Picking the already active action again only closes the search, without writing the
        // action and title a second time.
        if( spacesSharedVM.spaceEvents.value != sortFilter)
            applySortFilter(sortFilter, title)
        else
            spacesSharedVM.setSearching(false)
    }

    override fun onClick(view: View) {
        if(view.id == R.id.filterAll){
            // The two fixed rows use LabelListAction.Dismiss and CreateNew as their filter values,
            // and the observer below highlights rows by the same mapping.
            selectSortFilter(LabelListAction.Dismiss, getString(R.string.res_Spaces))
        }else if(view.id == R.id.filterModerated){
            selectSortFilter(LabelListAction.CreateNew, getString(R.string.res_SpacesFilterMyModerated))
        }
    }

    override fun onDestroyView(){
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer in onDestroyView, so a recreated
        // view never stacks a second observer.
        filterVM.labels.observe(viewLifecycleOwner) { labels ->
            val sortFilter = spacesSharedVM.spaceEvents.value

            // Highlighting and label selection only apply once a filter has been chosen
            if (sortFilter != null) {
                // Only an ItemSelected action carries a label id; any other action falls back to
                // an empty id.
                val labelId =
                    if (sortFilter is LabelListAction.ItemSelected) sortFilter.labelListItem.labelId
                    else ""

                // Both rows are cleared first, so switching from Dismiss to an ItemSelected label
                // leaves neither row highlighted.
                filterAll.setBackgroundColor(transparentColor)
                filterModerated.setBackgroundColor(transparentColor)

                spacesSharedVM.spaceEvents.value?.let {
                    if (it is LabelListAction.Dismiss) {
                        filterAll.setBackgroundColor(selectionColor)
                    } else if (it is LabelListAction.CreateNew) {
                        filterModerated.setBackgroundColor(selectionColor)
                    }
                }

                // Sets the selected flag on the emitted LabelItem objects themselves rather than
                // on copies.
                labels?.forEach {
                    it.selected = (labelId == it.labelId)
                }
            }

            // Items are fully replaced on every emission; a null or empty list leaves the adapter
            // empty.
            labelAdapter.items.clear()
            if (!labels.isNullOrEmpty())
                labelAdapter.items.addAll(labels)

            labelAdapter.notifyDataSetChanged()
        }

        labelRecyclerView.adapter = labelAdapter

        // Toolbar navigation only ends searching and leaves the current filter unchanged.
        toolbar.setNavigationOnClickListener { spacesSharedVM.setSearching(false) }

        // Both rows go through onClick, which tells them apart by view id.
        filterAll.setOnClickListener(this)
        filterModerated.setOnClickListener(this)
    }
}
