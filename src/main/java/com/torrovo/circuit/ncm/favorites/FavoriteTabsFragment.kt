/*
 * Shows the favorites screen either as a tab pager or as a single embedded favorites fragment,
 * switching between them by a tenant setting. onAttach takes the view-model factory and settings
 * tracker from the application component before any view work runs. onViewCreated then wires the
 * tabs to the pager and restores the selected tab from the activity-scoped view model. It writes
 * later tab changes back to that view model, embeds the favorites child once, and observes
 * spacesAllowed to choose which views are visible.
 */
package com.torrovo.circuit.ncm.favorites

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commitNow
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.R
import unnamed.ConversationsSpacesPagerAdapter
import unnamed.FavoritesFragment
import unnamed.SelectorViewModel
import unnamed.TenantSettingsTracker
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.addOnTabChangedCallback
import unnamed.createBinder

private const val TAG = "FavoriteTabsFragment"

class FavoriteTabsFragment : Fragment(R.layout.fragment_favorite_tabs) {

    /**
     * The factory is read lazily on first access, so onAttach must assign mainSharedVMFactory
     * before this property is used; activity scope lets totalPages outlive this fragment's view.
     */
    private val mainSharedViewModel by activityViewModels<SelectorViewModel> {
        mainSharedVMFactory
    }

    lateinit var mainSharedVMFactory: SelectorViewModel.ViewModelFactory

    lateinit var tenantSettingsTracker: TenantSettingsTracker

    private val binder = createBinder()
    private val tabLayout: TabLayout by binder.c(R.id.tabsLayout)
    private val viewPager: ViewPager by binder.c(R.id.favoritesViewPager)
    private val fragmentContainer by binder.c<FrameLayout>(R.id.fragmentContainer)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // Fails fast when the application is not a CircuitApplication, naming the actual class in
        // the message.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is " +
                    "${applicationContext?.javaClass?.canonicalName}"
            )
        val appComponent = application.appComponent as AppComponent
        mainSharedVMFactory = appComponent.selectorViewModelFactory()
        tenantSettingsTracker = appComponent.getTenantSettingsTracker()
    }

    override fun onDestroyView() {
        AppLogger.log(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.log(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        viewPager.adapter = ConversationsSpacesPagerAdapter(
            requireContext(),
            childFragmentManager
        )
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter is set
        // first.
        tabLayout.setupWithViewPager(viewPager)

        // totalPages is used as a tab index; getTabAt returns null for an out-of-range index, and
        // then no tab is selected.
        val tab: TabLayout.Tab? = tabLayout.getTabAt(mainSharedViewModel.totalPages)
        tab?.select()

        tabLayout.addOnTabChangedCallback {
            mainSharedViewModel.totalPages = it
        }

        // The tag check avoids adding a second FavoritesFragment when the child fragment manager
        // has restored one; commitNow adds it synchronously.
        if (childFragmentManager.findFragmentByTag(TAG) == null) {
            childFragmentManager.commitNow {
                add(R.id.fragmentContainer, FavoritesFragment.newInstance(true), TAG)
            }
        }

        // Tabs are shown only when spaces are allowed; otherwise only the favorites container is shown
        tenantSettingsTracker.spacesAllowed.observe(viewLifecycleOwner) { isSpacesAllowed ->
            isSpacesAllowed?.let {
                // Null values are skipped, leaving visibility unchanged until a non-null value
                // arrives.
                if (isSpacesAllowed) {
                    fragmentContainer.visibility = View.GONE
                    viewPager.visibility = View.VISIBLE
                    tabLayout.visibility = View.VISIBLE
                } else {
                    fragmentContainer.visibility = View.VISIBLE
                    viewPager.visibility = View.GONE
                    tabLayout.visibility = View.GONE
                }
            }
        }
    }
}
