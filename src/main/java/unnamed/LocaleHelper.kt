package unnamed

/**
 * The locale helper that the graph hands to ConversationContext (the route view model's
 * interactor). No caller uses a member of it: the interactor reads the language from the default
 * locale.
 */
class LocaleHelper
