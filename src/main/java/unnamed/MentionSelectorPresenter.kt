/*
 * Turns each query change into a lookup of mentionable participants for one conversation and shows
 * the results on the view. The service's array is flattened into single participants, nulls are
 * dropped, and the rest are collected into one list delivered on the Android main thread. A null
 * or empty conversation id logs a warning and stops before any call. Errors are logged and leave
 * the view unchanged.
 */
package unnamed

import rx.android.schedulers.AndroidSchedulers

import net.mirivio.protobuf.conversation.ConversationParticipant
import rx.Observable
import rx.functions.Func1
import rx.functions.Action1

class MentionSelectorPresenter(
    private val view: MentionSelectorView,
    private val conversationId: String?,
    private val conversationSvc: MobileConversationService
) : StringListener {

  override fun onStringChanged(query: String) {
    if (conversationId.isNullOrEmpty()) {
      AppLogger.warning(TAG, "The Conversation Id must be not null or empty or empty")
      return
    }

    conversationSvc.getParticipantsToMention(conversationId, query).toObservable()
      .flatMap(ParticipantArrayToList)
      .filter(NonNullParticipantFilter)
      .toList()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.showParticipants(it.filterNotNull())
      }, ErrorLogger)
  }

  companion object {
    private const val TAG = "MentionSelectorPresenter"
  }

  private object ParticipantArrayToList : Func1<Array<ConversationParticipant?>?, Observable<ConversationParticipant?>> {
    override fun call(array: Array<ConversationParticipant?>?): Observable<ConversationParticipant?> {
      // A null array becomes an empty stream, so toList still emits and the view gets an empty
      // list.
      return Observable.from(array ?: emptyArray())
    }
  }

  private object NonNullParticipantFilter : Func1<ConversationParticipant?, Boolean> {
    override fun call(participant: ConversationParticipant?) = participant != null
  }

  private object ErrorLogger : Action1<Throwable> {
    override fun call(throwable: Throwable) {
      AppLogger.errorWithThrowable(TAG, throwable)
    }
  }
}
