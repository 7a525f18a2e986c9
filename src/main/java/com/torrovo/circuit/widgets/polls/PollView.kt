/*
 * Builds a poll card with option buttons over a PollResultsView, a vote button, remaining-time and
 * vote-count labels, and an optional column of tappable per-option areas. The buttons are check
 * boxes for multi-choice polls and radio buttons otherwise. bind must run first: it stores the
 * listener and flags, creates the buttons once, and picks one of three states, which are closed or
 * expired, open with hidden results, and open with visible results. Each button's content
 * description holds its option id, and every path that reports a choice to the ItemActionListener
 * reads ids from it. A vote redraws the bars from a running copy of the tallies.
 */
package com.torrovo.circuit.widgets.polls

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import unnamed.AppLogger
import unnamed.DimenResources
import unnamed.IdResources
import unnamed.ItemActionListener
import unnamed.LayoutResources
import unnamed.PollButtonsLayoutBinding
import unnamed.PollData
import unnamed.PollOption
import unnamed.StringResources2
import unnamed.StyleResources

/**
 * Shows a poll with its options, vote button, results and remaining time
 */
class PollView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0) {

    companion object {
        private const val TAG = "PollView"
    }

    private val normalTypeface: Typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    private val boldTypeface: Typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

    private val radioPadding = resources.getDimension(DimenResources.m_8).toInt()
    /**
     * Same as one PollResultsView row plus its divider, so each button and per-option area lines
     * up with a result bar.
     */
    private val itemHeight = (resources.getDimension(DimenResources.poll_divider_height) + resources.getDimension(DimenResources.poll_height)).toInt()
    /**
     * Together with radioButtons, this list is filled once; once either list has items, later bind
     * calls skip rebuilding it.
     */
    private val checkBoxes = ArrayList<CheckBox>()
    private val radioButtons = ArrayList<RadioButton>()

    private var listener: ItemActionListener? = null
    private var hideVoterIdentity = false
    private var hasMultiChoice = false

    /**
     * Running tally for local result updates: it is seeded from the poll options on the first vote
     * and replaced by each vote's results, so repeated votes build on the last shown counts.
     */
    private var optionsCopy = ArrayList<PollOption>()

    val binding: PollButtonsLayoutBinding

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutResources.poll_buttons_layout, this)
        // Looks up each required child in turn and builds the binding only if all are found.
        // Otherwise missingId still holds the id that failed, and its resource name goes into the
        // thrown exception.
        binding = run {
            // Remembers the view id that was looked up last, for the error message
            var missingId = IdResources.radio_group
            val radioGroup: RadioGroup? = findViewById(missingId)
            if (radioGroup != null) {
                missingId = IdResources.remaining_time
                val remainingTime: TextView? = findViewById(missingId)
                if (remainingTime != null) {
                    missingId = IdResources.results_background
                    val resultsBackground: PollResultsView? = findViewById(missingId)
                    if (resultsBackground != null) {
                        missingId = IdResources.vote_button
                        val voteButton: Button? = findViewById(missingId)
                        if (voteButton != null) {
                            missingId = IdResources.votes_count
                            val votesCount: TextView? = findViewById(missingId)
                            if (votesCount != null) {
                                missingId = IdResources.votes_list
                                val votesList: LinearLayout? = findViewById(missingId)
                                if (votesList != null) {
                                    return@run PollButtonsLayoutBinding(
                                        this,
                                        radioGroup,
                                        remainingTime,
                                        resultsBackground,
                                        voteButton,
                                        votesCount,
                                        votesList
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Reads the check boxes or the radio group, depending on the hasMultiChoice flag stored by the
     * last bind.
     */
    val currentCheckedPollOptions: List<String>
        get() = if (hasMultiChoice) selectedList else selectedRadio

    private val selectedList: List<String>
        get() {
            val checkIds: ArrayList<String> = arrayListOf()
            checkBoxes.forEach { if (it.isChecked) checkIds.add(it.contentDescription.toString()) }
            return checkIds
        }

    private val selectedRadio: List<String>
        get() {
            // The radio group tracks its checked child by view id, which configureOptionButton
            // assigns with generateViewId.
            val id = binding.radioGroup.checkedRadioButtonId
            val pollOptionId = binding.radioGroup.findViewById<CompoundButton>(id)?.contentDescription.toString()
            return listOf(pollOptionId)
        }

    private fun setCheckBoxItems(t: PollData) {
        if (checkBoxes.isNotEmpty()) return

        t.options.forEach { option ->
            val checkButton = CheckBox(context)
            configureOptionButton(checkButton, option, t.votedPollOptionIDs)

            // This listener is added after configureOptionButton, so pre-checking options from an
            // earlier vote does not fire it. Afterwards the vote button is enabled exactly while
            // at least one box is checked.
            checkButton.setOnCheckedChangeListener { button, _ ->
                button.typeface = if (button.isChecked) boldTypeface else normalTypeface
                binding.voteButton.isEnabled = checkBoxes.count { it.isChecked } > 0
            }

            checkBoxes.add(checkButton)
            binding.radioGroup.addView(checkButton)
        }
    }

    private fun setRadioItems(t: PollData) {
        if (radioButtons.isNotEmpty()) return

        t.options.forEach { option ->
            val radioButton = RadioButton(context)
            configureOptionButton(radioButton, option, t.votedPollOptionIDs)

            radioButtons.add(radioButton)
            binding.radioGroup.addView(radioButton)
        }

        // This listener is set after all buttons are added and pre-checked, so the starting
        // selection does not enable voting. Any later change enables the vote button, resets every
        // label to normal and bolds the checked one.
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            binding.voteButton.isEnabled = true
            radioButtons.forEach { it.typeface = normalTypeface }

            val id = binding.radioGroup.checkedRadioButtonId
            binding.radioGroup.findViewById<CompoundButton>(id)?.apply {
                typeface = boldTypeface
            }
        }
    }

    private fun setRemainingTime(remaining: Long) {
        // In milliseconds, remainDays counts whole 7-day periods, remainHours the whole days
        // within that period, remainSingleDay the whole hours within the day and remainMin the
        // minutes within the hour.
        val remainDays = (remaining / (7 * 24 * 60 * 60 * 1000)).toInt()
        val remainHours = (remaining % (7 * 24 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000)).toInt()
        val remainSingleDay = (remaining % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)).toInt()
        val remainMin = (remaining % (60 * 60 * 1000) / (60 * 1000)).toInt()

        fun String.format2(vararg args: String) = String.format(this, *args)
        fun getString(resId: Int) = context.getString(resId)
        fun String.formatRange() =
            getString(StringResources2.res_RemainingTimeRange).format2(this)

        // Example: 10 days is 864,000,000 ms, which gives remainDays 1, so the weeks string gets
        // "2". 3 hours 20 minutes is 12,000,000 ms, which gives 0, 0, 3 and 20, so the
        // hours-and-minutes string gets "3" and "20".
        binding.remainingTime.text = when {
            remainDays > 4 -> String.format(
                getString(StringResources2.res_Duration_Months),
                (remainDays / 4).toString()
            ).formatRange()
            1 <= remainDays && 4 >= remainDays -> String.format(
                getString(StringResources2.res_Duration_Weeks),
                (remainDays + 1).toString()
            ).formatRange()
            remainDays == 0 && remainHours > 0 ->
                String.format(
                    getString(StringResources2.res_Duration_Days),
                    (remainHours + 1).toString()
                ).formatRange()
            remainDays == 0 && remainHours == 0 && remainSingleDay > 0 -> {
                if (remainMin == 0)
                    getString(StringResources2.res_CallDurationHours).format2(remainSingleDay.toString())
                else
                    getString(StringResources2.res_CallDurationHoursMin).format2(remainSingleDay.toString(), remainMin.toString())
            }
            else -> getString(StringResources2.res_CallDurationMin).format2(remainMin.toString())
        }
    }

    private fun setVoteButtonListener(pollData: PollData) {
        binding.voteButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The selection is read before the button is disabled, so the tally below and the
                // listener see the same ids.
                val currentPollOptions = if (pollData.hasMultiChoice) selectedList else selectedRadio

                v?.isEnabled = false

                if (pollData.hideOpenVoteResults.not()) {
                    val resultOptions = ArrayList<PollOption>()

                    if (optionsCopy.isEmpty()) {
                        pollData.options.forEach { option ->
                            optionsCopy.add(PollOption(option.optionId, option.text, option.votes))
                        }
                    }

                    // Each option is compared with the previous vote: a newly picked option gains
                    // one, a dropped one loses one, and the rest are unchanged. Example: A 3 and B
                    // 1, with a previous vote [A] and a new selection [B], give A 2 and B 2.
                    optionsCopy.forEach { t ->
                        val checked = currentPollOptions.contains(t.optionId) && !pollData.votedPollOptionIDs.contains(t.optionId)
                        val uncheck = !currentPollOptions.contains(t.optionId) && pollData.votedPollOptionIDs.contains(t.optionId)
                        resultOptions.add(
                            PollOption(
                                t.optionId,
                                t.text,
                                t.votes + if (checked) 1 else if (uncheck) -1 else 0
                            )
                        )
                    }

                    // Stored so that the next click within the same bind works out its change
                    // against this vote.
                    pollData.votedPollOptionIDs = currentPollOptions
                    binding.resultsBackground.apply {
                        setItems(resultOptions)
                        optionsCopy = resultOptions
                        showVoteBars()
                    }
                }
                // Called whether or not the results are shown.
                listener?.onIdsSelected(pollData.itemId, currentPollOptions)
            }
        })
    }

    private fun setVoteListPopup(t: PollData) {
        if (binding.votesList.childCount != 0) return

        t.options.forEach {
            val voteWidth = resources.getDimension(DimenResources.polls_votes_width).toInt()

            // Reserves a fixed-width column for the per-option areas and an equal right margin on
            // the radio group. Reassigning the same LayoutParams objects below makes the views
            // apply the changed values.
            binding.votesList.layoutParams.apply { width = voteWidth }
            (binding.radioGroup.layoutParams as FrameLayout.LayoutParams).apply { setMargins(0, 0, voteWidth, 0) }
            binding.votesList.layoutParams = binding.votesList.layoutParams
            binding.radioGroup.layoutParams = binding.radioGroup.layoutParams

            val voteItem = FrameLayout(context).apply {
                contentDescription = it.optionId
                // Matches the option button height, so each area sits beside its option.
                layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight)
                setOnClickListener(VoteClickListener(it, this@PollView, t))
            }
            binding.votesList.addView(voteItem)
        }
    }

    private fun setVotesText(t: PollData) {
        var totalVotes = 0
        var showVotes = true

        t.options.forEach {
            totalVotes += it.votes
        }

        // Totals stay hidden only while the poll is not closed and its end time is still ahead.
        // Once the end passes, they show even for hidden-result polls.
        if (t.hideOpenVoteResults && !t.isClosed && t.endTime - System.currentTimeMillis() > 0) {
            showVotes = false
        }

        binding.votesCount.text = if (showVotes)
            resources.getString(StringResources2.res_PollVotesTotal, totalVotes.toString()) else
            resources.getString(StringResources2.res_PollResultsHidden)
    }

    private class VoteClickListener(
        v: PollOption,
        private val pollView: PollView,
        private val pollData: PollData
    ) : OnClickListener {

        override fun onClick(v: View) {
            AppLogger.debug(TAG, "vote click id=" + v.contentDescription.toString())
            // Passes the tapped area's option id, the poll's item id and the hideVoterIdentity
            // flag stored by the last bind.
            pollView.listener?.onViewAction(pollData.itemId, v.contentDescription.toString(), v, pollView.hideVoterIdentity)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate", "CascadeIf")
    fun configureOptionButton(button: CompoundButton, option: PollOption, selectedPollOptionsIDs: List<String>) {
        button.apply {
            // A fresh id for each button lets the RadioGroup track the checked one and lets
            // selectedRadio find it again.
            id = View.generateViewId()
            text = option.text
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight)
            setTextAppearance(StyleResources.PollRadioButtonTextAppearance)
            setSingleLine()
            contentDescription = option.optionId
            ellipsize = TextUtils.TruncateAt.END
            setPadding(radioPadding, 0, 0, 0)

            // Options already in the user's vote start checked and bold.
            if (selectedPollOptionsIDs.contains(option.optionId)) {
                isChecked = true
                typeface = boldTypeface
            }
        }
    }

    @Suppress("CascadeIf")
    fun bind(pollData: PollData, listener: ItemActionListener) {
        this.listener = listener
        this.hideVoterIdentity = pollData.hideVoterIdentity
        this.hasMultiChoice = pollData.hasMultiChoice

        if (hasMultiChoice) {
            setCheckBoxItems(pollData)
        } else {
            setRadioItems(pollData)
        }

        // Starts enabled only if the user voted before and voting is allowed; otherwise it waits
        // for the selection listeners to enable it.
        binding.voteButton.isEnabled = pollData.votedPollOptionIDs.isNotEmpty() && pollData.isVoteEnabled
        binding.radioGroup.setPadding(radioPadding, 0, 0, 0)
        binding.resultsBackground.setItems(pollData.options)

        // Replaced on each bind, so clicks use the latest PollData.
        setVoteButtonListener(pollData)

        val remainTime = pollData.endTime - System.currentTimeMillis()
        val hideOpenVoteResults = pollData.hideOpenVoteResults

        // An end time in the past counts as closed even when isClosed is false.
        if (pollData.isClosed || remainTime <= 0) {
            binding.remainingTime.text = resources.getText(StringResources2.res_PollClosed)
            // plus joins both lists, so every option button of either kind is locked.
            radioButtons.plus(checkBoxes).forEach {
                it.isClickable = false
                it.isEnabled = false
            }
            binding.voteButton.isEnabled = false
            setVoteListPopup(pollData)
            binding.resultsBackground.showVoteBars()
        } else if (hideOpenVoteResults) {
            // The field is written directly and then invalidated, which hides bars that an earlier
            // bind or vote may have shown.
            binding.resultsBackground.showBars = false
            binding.resultsBackground.invalidate()
            setRemainingTime(remainTime)
        } else {
            setVoteListPopup(pollData)
            binding.resultsBackground.showVoteBars()
            setRemainingTime(remainTime)
        }

        setVotesText(pollData)
    }
}
