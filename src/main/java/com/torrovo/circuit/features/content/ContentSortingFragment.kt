/*
 * Presents sort orders as a radio group, pre-checks the order passed in its arguments, and on the
 * first pick reports a changed order to the host activity before going back. Toolbar navigation
 * also goes back. A shared dismissed flag lets only the first pick or back tap act, so a second
 * event while leaving cannot trigger another back press. Attaching ensures a FileDownloadComponent
 * exists in its holder, creating one only when the holder is empty.
 */
package com.torrovo.circuit.features.content

import com.torrovo.circuit.R

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper.ContentSortingOptions
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.FileDownloadComponentHolder
import unnamed.ContentFeatureView
import unnamed.FileDownloadComponent
import unnamed.getCachedInstance

internal class ContentSortingFragment: Fragment(R.layout.fragment_content_sorting) {

    companion object {
        private const val TAG = "ContentSortingFragment"
        private const val ARG_MODE = "argSelectedOptionId"

        /**
         * Stores the option's resource id, which also serves as the id of the radio button checked
         * in the view.
         */
        @JvmStatic
        fun newInstance(sortingOption: ContentSortingOptions): ContentSortingFragment {
            val fragment = ContentSortingFragment()
            val arguments = bundleOf(ARG_MODE to sortingOption.resId)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Read once from the arguments; with no arguments bundle, DATE is assumed.
     */
    private val currentSortingOption by lazy {
        arguments?.getInt(ARG_MODE)?.let {
            ContentSortingOptions.fromResId(it)
        } ?: ContentSortingOptions.DATE
    }

    private var dismissed = false
    /**
     * Resolved on first use, so a host that is not a ContentFeatureView only fails when a new
     * order is picked.
     */
    private val listener by lazy {
        activity as? ContentFeatureView ?: throw ClassCastException("Parent Activity has to implement ContentItemsClickListener")
    }
    private var sortByGroup: RadioGroup? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Create the shared component once, backed by the app's service locator
        if (FileDownloadComponentHolder.service == null) {
            val appLocator: AppServiceLocator = context.getCachedInstance(AppServiceLocator::class.java)
            FileDownloadComponentHolder.service = FileDownloadComponent(appLocator, null)
        }
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val group = sortByGroup
        if (group != null) {
            // Attached here rather than in onViewCreated, so the pre-check there runs with no
            // listener and neither reports nor dismisses.
            group.setOnCheckedChangeListener { _, checkedId ->
                if (!dismissed) {
                    val option = ContentSortingOptions.fromResId(checkedId)
                    // Re-picking the current order skips the report but still closes the screen.
                    if (currentSortingOption != option) listener.setSortBy(option)
                    dismissed = true
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        sortByGroup = view.findViewById(R.id.sort_by_group)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            if (!dismissed) {
                dismissed = true
                activity?.onBackPressed()
            }
        }
        // Only pre-checked on first creation; on recreation the saved state is left in place.
        if (savedInstanceState == null) {
            sortByGroup?.check(currentSortingOption.resId)
        }
    }
}
