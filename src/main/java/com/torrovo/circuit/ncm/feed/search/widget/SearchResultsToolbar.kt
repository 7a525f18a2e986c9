/*
 * Shows search progress as a current match position, a capped total and up and down buttons. The
 * constructor reads an optional cap from styled attributes, inflates the layout, and resets to a
 * loading state with both buttons disabled. setMatchesCount later fills in the total and hides the
 * spinner, and updateIndex moves the position label. Both calls queue SearchToolbarButtonUpdater
 * tasks to refresh the buttons, and clicks reach the listener as NavigationDirection values.
 */
package com.torrovo.circuit.ncm.feed.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.search.enums.NavigationDirection
import unnamed.SearchNavigationHandler
import unnamed.SearchToolbarButtonUpdater
import unnamed.StyleableAttrs

class SearchResultsToolbar : RelativeLayout {
    private val matchesCurrentText: TextView
    private val loadingProgress: ProgressBar
    private val matchesMaxText: TextView
    val downButton: ImageButton
    val upButton: ImageButton
    /**
     * Cap on the shown total, which styled attribute index 0 may override.
     */
    private var maxVisibleMatches = 49
    var matchesCount = 0
        private set
    var currentIndex = 0
        /**
         * Stores the zero-based index but labels it one-based, so index 0 shows as 1.
         */
        private set(index) {
            field = index
            setPositionLabel(index + 1)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val styledAttrs = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.SearchNavigation, 0, 0)
            maxVisibleMatches = styledAttrs.getInteger(0, maxVisibleMatches)
            // The TypedArray must not be read after recycling, so the value is copied out first.
            styledAttrs.recycle()
        }
        val layout = View.inflate(context, R.layout.ncm_search_result_toolbar, this)
        matchesCurrentText = layout.findViewById(R.id.search_navigation_toolbar_text_matches_current) as TextView
        loadingProgress = layout.findViewById(R.id.search_navigation_toolbar_loading_progress_matches) as ProgressBar
        matchesMaxText = layout.findViewById(R.id.search_navigation_toolbar_text_matches_max) as TextView
        downButton = layout.findViewById(R.id.search_navigation_toolbar_button_down) as ImageButton
        upButton = layout.findViewById(R.id.search_navigation_toolbar_button_up) as ImageButton
        resetToolbar()
    }

    private val maxCondition: String
        private get() {
            // With the cap at 49, 50 matches give "49+ " and 12 give "12 ", each followed by the
            // resource text.
            val maxPrefix = if (matchesCount > maxVisibleMatches) "$maxVisibleMatches+ " else "$matchesCount "
            return maxPrefix + context.getString(R.string.res_SearchMatchedItems2)
        }

    private fun setPositionLabel(index: Int) {
        val value = index.toString()
        matchesCurrentText.text = String.format(context.getString(R.string.res_SearchMatchedItems1), value)
    }

    fun updateIndex(index: Int) {
        currentIndex = index
        // Posted to each button's queue, so the updaters run after this call returns and see the
        // new index.
        downButton.post(SearchToolbarButtonUpdater(0, this))
        upButton.post(SearchToolbarButtonUpdater(1, this))
    }

    fun resetToolbar() {
        // Writes 0 straight to the label and leaves currentIndex at its previous value.
        matchesCurrentText.text = String.format(context.getString(R.string.res_SearchMatchedItems1), "0")
        matchesMaxText.text = context.getString(R.string.res_SearchMatchedItems2)
        matchesMaxText.visibility = View.VISIBLE
        downButton.visibility = View.VISIBLE
        upButton.visibility = View.VISIBLE
        loadingProgress.visibility = View.VISIBLE
        downButton.isEnabled = false
        upButton.isEnabled = false
        setBackgroundResource(R.color.yellow)
    }

    fun setMatchesCount(listSize: Int) {
        matchesCount = listSize
        downButton.post(SearchToolbarButtonUpdater(0, this))
        upButton.post(SearchToolbarButtonUpdater(1, this))
        // Read after matchesCount is set, because maxCondition formats that value.
        matchesMaxText.text = maxCondition
        loadingProgress.visibility = View.GONE
    }

    fun setOnIndexChangedListener(listener: OnIndexChangedListener) {
        downButton.setOnClickListener(OnNavigateClickListener(0, listener))
        upButton.setOnClickListener(OnNavigateClickListener(1, listener))
    }

    // kind 0 is the down button (next match), kind 1 the up button (previous match)
    class OnNavigateClickListener(private val kind: Int, private val listener: OnIndexChangedListener) : View.OnClickListener {
        override fun onClick(view: View) {
            // Any kind other than 0 or 1 throws before the listener is reached.
            val direction: NavigationDirection = when (kind) {
                0 -> NavigationDirection.NEXT
                1 -> NavigationDirection.PREVIOUS
                else -> throw NullPointerException()
            }
            (listener as SearchNavigationHandler).navigate(direction)
        }

    }

    /**
     * Declares no methods, and onClick casts it to SearchNavigationHandler, so a listener of any
     * other type throws ClassCastException on click.
     */
    interface OnIndexChangedListener {
    }

}
