package unnamed

class ConversationListSubscriber<T>(val presenter: SelectorManager<T>) :
    Callback<List<T>> {
    override fun call(list: List<T>) {
        // Each emitted list replaces the presenter's items as a whole.
        presenter.selectorItemsLiveData.setValue(list)
    }
}
