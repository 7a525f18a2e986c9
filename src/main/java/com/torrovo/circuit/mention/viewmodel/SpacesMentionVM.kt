/*
 * Backs a mention selector for one space. Typed queries are searched on the IO dispatcher and the
 * matches are posted to participantsLiveData. A picked participant becomes a styled "@name" chip,
 * delivered once through a single-use event. A shared generation counter links the paths: each
 * query, clear or pick bumps it, and any search that ends under an older number is dropped.
 */
package com.torrovo.circuit.mention.viewmodel

import android.text.SpannableStringBuilder

import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

import net.mirivio.protobuf.space.SpaceArea.Result.SearchSpaceParticipantsResult

import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.SingleLiveEvent
import unnamed.SpaceService
import unnamed.awaitResultCall
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import android.text.Spanned
import unnamed.RoundedBackgroundSpan

class SpacesMentionVM(
    private val spaceId: String,
    private val appResources: AppResources,
    private val spaceSvc: SpaceService,
    private val dispatchers: DispatcherProvider,
) : BaseViewModel(dispatchers) {
    interface SpacesMentionVMFactory {
        fun create(spaceId: String): SpacesMentionVM
    }

    val participantsLiveData = MutableLiveData<List<SearchSpaceParticipantsResult.Participant>>()

    private val spannableText = SingleLiveEvent<SpannableStringBuilder>()

    /**
     * Counts queries and clears, so a search publishes only if the count is still the one it took
     * when it started.
     */
    private val queryGeneration = AtomicInteger()

    private suspend fun searchSpaceParticipants(
        spaceId: String,
        query: String,
    ): List<SearchSpaceParticipantsResult.Participant> =
        try {
            // The service call runs on the IO dispatcher. A failure goes to
            // AppLogger.logAndPropagateException, and if that returns, the search yields an empty
            // list.
            withContext(dispatchers.ioDispatcher) {
                awaitResultCall(
                    spaceSvc.searchSpaceParticipants(spaceId, query),
                )
            }.participants
        } catch (e: Exception) {
            AppLogger.logAndPropagateException("SpacesMentionViewModel", e)
            emptyList<SearchSpaceParticipantsResult.Participant>()
        }

    suspend fun onMentionQuery(query: String) {
        val generation = queryGeneration.incrementAndGet()
        val participants = searchSpaceParticipants(spaceId, query)
        // Drops stale results: typing "an" and then "ann" takes numbers 1 and 2, so when the "an"
        // search ends, 1 ≠ 2 and it posts nothing.
        if (generation != queryGeneration.get()) return
        participantsLiveData.postValue(participants)
        AppLogger.logDebug("SpacesMentionViewModel", "onMentionQuery found ${participants.size} participants")
    }

    /** Ends a mention search: the candidates are cleared. */
    fun clearMentionSelectorItems() {
        queryGeneration.incrementAndGet()
        // This uses setValue, so unlike the posting in onMentionQuery it must run on the main
        // thread.
        participantsLiveData.value = emptyList()
    }

    /**
     * The chosen participant becomes a mention chip ("@First Last" tagged with the user id), which
     * the selector puts in place of the typed query; the candidates are cleared.
     */
    fun onSelectorItemClick(participant: SearchSpaceParticipantsResult.Participant) {
        // Null name parts are skipped; for example, first "Ana" with a null last name gives the
        // label "Ana" and the text "@Ana".
        val label = listOfNotNull(participant.firstName, participant.lastName).joinToString(" ")
        val mention = SpannableStringBuilder("@$label")
        mention.setSpan(RoundedBackgroundSpan(appResources, participant.userId, label, "", false), 0, mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.value = mention
        clearMentionSelectorItems()
    }

    /** The mention chips chosen, one event each. */
    fun getSpannableText(): LiveData<SpannableStringBuilder> = spannableText

    companion object
}
