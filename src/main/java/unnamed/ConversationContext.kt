package unnamed

import java.util.Locale

class ConversationContext(
    conversationSvc: ConversationService2,
    userSvc: UserSearchService,
    localeHelper: LocaleHelper
) {
    val conversationService = conversationSvc
    val userService = userSvc
    /**
     * Read once at construction; later locale changes are not reflected.
     */
    val language: String = Locale.getDefault().language
}
