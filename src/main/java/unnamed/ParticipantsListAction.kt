package unnamed

class ParticipantsListAction<T> constructor(private val selectorManager: SelectorManager) :
    Callback<List<com.torrovo.circuit.chats.data.SuggestionData>> {
    override fun call(list: List<com.torrovo.circuit.chats.data.SuggestionData>) {
        // Each received suggestion list replaces the selector items as is, without filtering.
        selectorManager.selectorItemsLiveData.update(list)
    }
}
