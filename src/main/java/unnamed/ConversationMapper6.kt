package unnamed

class ConversationMapper6<T, R>(val presenter: SelectorManager) : h06 {
    /**
     * The incoming conversation is ignored, and every call loads from the selector repository.
     */
    override fun call(conversation: Any?): Any? {
        return presenter.selectorRepository.load()
    }
}
