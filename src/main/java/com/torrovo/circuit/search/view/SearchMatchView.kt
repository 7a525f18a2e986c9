/*
 * Shows how many search matches were found. The view inflates a layout holding a progress bar and
 * a text view and binds both at construction. showMatchCount replaces the spinner with either a
 * no-result message or a pluralised count.
 */
package com.torrovo.circuit.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import unnamed.ColorIds
import unnamed.Layouts
import unnamed.PluralIds
import unnamed.ProgressViewHolder
import com.torrovo.circuit.R
import unnamed.ViewIds

internal class SearchMatchView(context: Context, atts: AttributeSet?) : FrameLayout(context, atts, 0) {

    init {
        LayoutInflater.from(context).inflate(Layouts.spaces_search_matches_view, this)
    }

    // fails fast when the inflated layout misses one of the bound views
    private val binding: ProgressViewHolder = run {
        // Holds the id being looked up, so the exception message names whichever view is missing
        // first.
        var missingId = ViewIds.progress
        val progress = findViewById<ProgressBar>(missingId)
        if (progress != null) {
            missingId = ViewIds.search_match
            val searchMatch = findViewById<TextView>(missingId)
            if (searchMatch != null) {
                return@run ProgressViewHolder(this, progress, searchMatch)
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun showMatchCount(count: Int) {
        binding.progress.visibility = View.GONE
        // Zero matches shows the no-result text on a grey background instead of a count.
        if (count == 0) {
            binding.searchMatch.text = resources.getString(R.string.res_NoSearchResult)
            binding.searchMatch.background = context.getDrawable(ColorIds.grey)
        } else {
            // The count picks the plural form and is also the format argument, e.g. 1 uses the
            // singular form and 5 the plural form in English.
            binding.searchMatch.text = resources.getQuantityString(PluralIds.matchedTopic, count, count.toString())
        }
    }
}
