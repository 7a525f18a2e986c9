/*
 * Token input where each picked SearchParticipant becomes a chip and the remaining typed text is a
 * search query. The view is its own token and text listener, and it passes chip additions, chip
 * removals and the trimmed query to the ParticipantsSearchListener when one is set. Each text
 * change first stores the raw text in query, and afterTextChanged then reports it trimmed. On
 * save, the trimmed query goes into a Bundle beside the superclass state, and on restore it is
 * appended again.
 */
package com.torrovo.circuit.addparticipants.searchview

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.tokenautocomplete.TokenCompleteTextView
import com.tokenautocomplete.TokenCompleteTextView.TokenClickStyle
import com.tokenautocomplete.TokenCompleteTextView.TokenListener
import com.torrovo.circuit.R
import com.torrovo.circuit.addparticipants.model.SearchParticipant

/**
 * Custom implementation for Adding Participants functionality.
 */
class SpaceParticipantsSearchView(context: Context, attrs: AttributeSet?) :
    TokenCompleteTextView<SearchParticipant>(context, attrs, 0),
    TokenListener<SearchParticipant>, TextWatcher {

    /**
     * Provide searchListener to get notification about changes, such as participant or query.
     */
    private var participantsSearchListener: ParticipantsSearchListener? = null

    /**
     * Backup of search string, so that we can restore state of search view.
     */
    private var query: CharSequence? = null

    init {
        // Duplicates and best guess are both off, and defaultObject returns null, so typed text
        // never becomes a chip on its own.
        allowDuplicates(false)
        performBestGuess(false)
        setTokenClickStyle(TokenClickStyle.Select)
        setTokenListener(this)
        addTextChangedListener(this)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setParticipantsSearchListener(listener: ParticipantsSearchListener) {
        participantsSearchListener = listener
    }

    override fun onTokenAdded(participant: SearchParticipant) {
        participantsSearchListener?.onParticipantAdded(participant)
    }

    override fun onTokenRemoved(participant: SearchParticipant) {
        participantsSearchListener?.onParticipantRemoved(participant)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
        this.query = query;
    }

    override fun afterTextChanged(editable: Editable?) {
        // Sent on every edit, even when the trimmed result has not changed.
        participantsSearchListener?.onQueryChanged(trimQuery(text))
    }

    override fun defaultObject(s: String): SearchParticipant? = null

    override fun getViewForObject(participant: SearchParticipant): View {
        val layoutInflater = LayoutInflater.from(context)
        val parent = parent
        // The parent's layout params are used without attaching, so the view must sit in a
        // ViewGroup before any chip is drawn, or this throws.
        val group = parent as? ViewGroup
            ?: throw ClassCastException(
                "Expected value type " + ViewGroup::class.java.canonicalName +
                    ". Actual is " + parent?.javaClass?.canonicalName
            )
        val view = layoutInflater.inflate(R.layout.space_added_participant_search_view_item, group, false)
        // The item layout's root must be an AddedParticipantTextView, or this throws
        // ClassCastException.
        val count = view as? AddedParticipantTextView
            ?: throw ClassCastException(
                "Expected value type " + AddedParticipantTextView::class.java.canonicalName +
                    ". Actual is " + view?.javaClass?.canonicalName
            )
        count.text = participant.displayName
        return count
    }

    interface ParticipantsSearchListener {
        fun onParticipantAdded(participant: SearchParticipant)
        fun onQueryChanged(query: String)
        fun onParticipantRemoved(participant: SearchParticipant)
    }

    /** The text typed after the last chip, which a picked participant replaces. */
    fun currentSearchTerm(): String = currentCompletionText()

    /**
     * Removes commas from the query and trims leading and trailing whitespace.
     */
    fun trimQuery(editable: CharSequence?): String {
        val query = editable.toString().replace(",".toRegex(), "")
        var startpos = 0
        // Any character at or below space counts as whitespace. Example: " ab, c " loses its comma
        // and becomes " ab c ", startpos stops at 1 and endpos at 4, giving "ab c".
        var endpos = query.length - 1
        var foundStart = false
        while (startpos <= endpos) {
            val c = query[if (!foundStart) startpos else endpos]
            val ws = c <= ' '
            if (!foundStart) {
                if (!ws) {
                    foundStart = true
                } else {
                    startpos++
                }
            } else {
                if (!ws) {
                    break
                }
                endpos--
            }
        }
        // Empty or all-whitespace input leaves startpos at endpos + 1, so this returns an empty
        // string.
        return query.subSequence(startpos, endpos + 1).toString()
    }

    // We need the following two methods to be able to restore search string state.
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
            ?: throw ClassCastException(
                "Expected value type " + Bundle::class.java.canonicalName +
                    ". Actual is " + state?.javaClass?.canonicalName
            )
        // Only the Bundle built by onSaveInstanceState is accepted, and its SUPER_STATE and
        // QUERY_STATE keys must match the ones used there.
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))
        query = bundle.getCharSequence("QUERY_STATE")
        // The saved query is appended after the superclass has restored its own state.
        text.append(query)
    }

    override fun onSaveInstanceState(): Parcelable {
        // A null backup is saved as an empty string, and commas and edge whitespace are dropped,
        // so " bo, " is saved as "bo".
        return bundleOf(
            "SUPER_STATE" to super.onSaveInstanceState(),
            "QUERY_STATE" to trimQuery(StringBuilder(query ?: ""))
        )
    }
}
