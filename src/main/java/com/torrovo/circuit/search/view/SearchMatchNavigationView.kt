/*
 * Provides a search-match navigation bar that binds its child views and lets the user step through
 * a list of matched replies with up and down buttons. setNavigationContent stores the matches,
 * shows their count and wires both buttons to NavigationClickListener instances. Those listeners
 * move the shared currentMatchIndex, dim the button at the end they reached and call selectMatch.
 * selectMatch passes the reply id to the callback from setNavigationListener and refreshes the
 * one-based position text. The callback should be set before the first button press, because the
 * default one does nothing.
 */
package com.torrovo.circuit.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ColorIds
import unnamed.Layouts
import unnamed.ReplyReference
import unnamed.SearchNavigationBinding
import com.torrovo.circuit.R
import unnamed.ViewIds

internal class SearchMatchNavigationView(context: Context, atts: AttributeSet?) : ConstraintLayout(context, atts, 0) {
    init {
        // Inflating with this as root attaches the layout's views as children of this
        // ConstraintLayout; this must run before the binding initializer below, since Kotlin runs
        // init blocks and property initializers in declaration order.
        LayoutInflater.from(context).inflate(Layouts.spaces_search_navigation_view, this)
    }

    // fails fast when the inflated layout misses one of the bound views
    val binding: SearchNavigationBinding = run {
        // missingId always holds the id currently being looked up, so the exception below names
        // the first view that was not found.
        var missingId = ViewIds.current_search_position
        val currentSearchPosition = findViewById<TextView>(missingId)
        if (currentSearchPosition != null) {
            missingId = ViewIds.matches_text
            val matchesText = findViewById<TextView>(missingId)
            if (matchesText != null) {
                missingId = ViewIds.navigation_down
                val navigationDown = findViewById<ImageButton>(missingId)
                if (navigationDown != null) {
                    missingId = ViewIds.navigation_up
                    val navigationUp = findViewById<ImageButton>(missingId)
                    if (navigationUp != null) {
                        missingId = ViewIds.progress
                        val progress = findViewById<ProgressBar>(missingId)
                        if (progress != null) {
                            missingId = ViewIds.search_match_count
                            val searchMatchCount = findViewById<TextView>(missingId)
                            if (searchMatchCount != null) {
                                return@run SearchNavigationBinding(this, currentSearchPosition, matchesText, navigationDown, navigationUp, progress, searchMatchCount)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the int id
        // into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    /**
     * Set by setNavigationContent to the replyId of the last match.
     */
    var currentItemId: String = ""
    /**
     * Zero-based index into matchedItems, shared with NavigationClickListener, which reads and
     * changes it directly.
     */
    var currentMatchIndex: Int = 0
    var matchedItems: List<ReplyReference> = emptyList()
        private set
    /**
     * Defaults to a no-op, so selectMatch does nothing visible beyond updating the position text
     * until setNavigationListener is called.
     */
    private var navigationListener: (String) -> Unit = {}

    init {
        setBackground(AppCompatResources.getDrawable(context, ColorIds.yellow))
        // A clickable view consumes touches, so taps on the bar do not fall through to views
        // underneath it.
        isClickable = true
    }

    private fun setCurrentSearchItemPositionText(matchedIndex: Int) {
        // Shows the index as one-based, e.g. matchedIndex 2 is formatted as "3"; with no context
        // the format string falls back to empty.
        binding.currentSearchPosition.setText(
                String.format(
                        context?.getString(R.string.res_SearchMatchedItems1) ?: "",
                        (matchedIndex + 1).toString()
                )
        )
    }

    fun selectMatch(matchId: String) {
        // Ignores calls made before any non-empty match list has been set.
        if (matchedItems.isEmpty()) return
        navigationListener.invoke(matchId)
        setCurrentSearchItemPositionText(currentMatchIndex)
    }

    fun setNavigationContent(matchedItems: List<ReplyReference>) {
        //Set Data to view
        this.matchedItems = matchedItems
        // The spinner is hidden as soon as results arrive, whether or not there are any.
        binding.progress.visibility = View.GONE
        if (matchedItems.isEmpty()) {
            binding.searchMatchCount.text = resources.getString(R.string.res_NoSearchResult)
            setBackground(context.getDrawable(ColorIds.grey))
            binding.searchMatchCount.visibility = View.GONE
        } else {
            binding.navigationDown.visibility = View.VISIBLE
            binding.navigationUp.visibility = View.VISIBLE
            binding.matchesText.visibility = View.VISIBLE
            binding.searchMatchCount.text = matchedItems.size.toString()
            if (matchedItems.size > 1) {
                // Kind 0 steps toward higher indices and kind 1 toward lower; both capture the
                // same list just stored.
                binding.navigationDown.setOnClickListener(NavigationClickListener(0, this, matchedItems))
                binding.navigationUp.setOnClickListener(NavigationClickListener(1,this, matchedItems))
            } else {
                // With exactly one match there is nowhere to step, so neither button is shown.
                binding.navigationUp.visibility = View.GONE//hide both image
                binding.navigationDown.visibility = View.GONE
            }
            // Starts on the last match, e.g. 4 items gives index 3, so only the up button can move
            // at first, to index 2.
            currentMatchIndex = matchedItems.size - 1
            currentItemId = matchedItems[currentMatchIndex].replyId
        }
    }

    fun setNavigationListener(nav: (String) -> Unit) {
        navigationListener = nav
    }

    /**
     * kind picks the direction, and items is the list current at wiring time, not a later one.
     */
    private class NavigationClickListener(private val kind: Int, private val navigationView: SearchMatchNavigationView, private val items: List<ReplyReference>) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    // Stops at the last index, e.g. with 4 items index 2 becomes 3, down is dimmed
                    // to 0.5 and up is restored to full opacity.
                    if (navigationView.currentMatchIndex < (items.size - 1)) {
                        navigationView.currentMatchIndex++
                        if (navigationView.currentMatchIndex == items.size - 1) {
                            navigationView.binding.navigationDown.alpha = 0.5f
                        }
                        navigationView.binding.navigationUp.alpha = 1f
                        navigationView.selectMatch(items[navigationView.currentMatchIndex].replyId)
                    }
                }

                1 -> {
                    // Stops at index 0, e.g. index 1 becomes 0, up is dimmed and down is restored
                    // before the match is selected.
                    if (navigationView.currentMatchIndex != 0) {
                        navigationView.currentMatchIndex--
                        if (navigationView.currentMatchIndex == 0) {
                            navigationView.binding.navigationUp.alpha = 0.5f
                        }
                        navigationView.binding.navigationDown.alpha = 1f
                        navigationView.selectMatch(items[navigationView.currentMatchIndex].replyId)
                    }
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
