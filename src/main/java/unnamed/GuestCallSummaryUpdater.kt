/*
 * Fills a guest call summary screen from a ConversationParticipants result. It first appends the
 * participants to the list adapter. It then builds three header texts: start and end times,
 * duration, and participant count. In each text a plain label comes before a value styled with
 * GuestCallSummary, added through the view model's appendSpanned. The count comes from the adapter
 * attached to the participants list.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryFragment
import java.util.Locale

class GuestCallSummaryUpdater(val fragment: GuestCallSummaryFragment) :
    Consumer<Any> {
    override fun accept(obj: Any) {
        if (obj != null) {
            // Non-null input must be ConversationParticipants; any other type throws
            // ClassCastException here.
            val summary = obj as ConversationParticipants
            val participantAdapter = fragment.participantAdapter
            // Adds to the existing items rather than replacing them, so repeated calls accumulate
            // participants.
            participantAdapter.items.addAll(summary.participants)
            participantAdapter.notifyDataSetChanged()

            val timeView = fragment.headerBinding.time
            val viewModel = fragment.callSummaryViewModel
            val context = fragment.requireContext()
            val locale = Locale.getDefault()
            val timeText = SpannableStringBuilder()
            timeText.append(context.getString(R.string.res_StartLabel) + " ")
            viewModel.appendSpanned(
                TextAppearanceSpan(context, R.style.GuestCallSummary),
                timeText,
                formatCallSummaryTime(summary.createdTime, locale, context)
            )
            // The finished text reads: start label, start time, middle dot, end label, end time.
            timeText.append(" \u00b7 " + context.getString(R.string.res_EndLabel) + " ")
            viewModel.appendSpanned(
                TextAppearanceSpan(context, R.style.GuestCallSummary),
                timeText,
                formatCallSummaryTime(summary.updatedTime, locale, context)
            )
            timeView.text = timeText

            val durationView = fragment.headerBinding.duration
            val durationViewModel = fragment.callSummaryViewModel
            val durationContext = fragment.requireContext()
            val durationText = SpannableStringBuilder()
            durationText.append(durationContext.getString(R.string.res_DurationLabel) + " ")
            durationViewModel.appendSpanned(
                TextAppearanceSpan(durationContext, R.style.GuestCallSummary),
                durationText,
                formatCallDuration(summary.expiresTime * 1000, durationContext)
            )
            durationView.text = durationText

            val participantCountView = fragment.headerBinding.participantCount
            val countContext = fragment.requireContext()
            val participantsAdapter = fragment.binding.participantsList.adapter
            // One adapter item is left out of the count, so 5 items show 4; a missing adapter
            // shows 0.
            val participantCount =
                if (participantsAdapter != null) participantsAdapter.itemCount - 1 else 0
            val countText = SpannableStringBuilder()
            countText.append(
                StringBuilder().append(participantCount).append(' ')
                    .append(countContext.getString(R.string.res_participants)).toString()
            )
            // The style covers the whole count text.
            countText.setSpan(
                TextAppearanceSpan(countContext, R.style.GuestCallSummary),
                0,
                countText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            participantCountView.text = countText
        }
    }
}
