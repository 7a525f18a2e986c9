/*
 * Bundles the conversation and user services with the device's default language, which is read
 * once at construction.
 */
package unnamed

import java.util.Locale

class ConversationContext(
    conversationSvc: MobileConversationService,
    userSvc: UserSearchService,
    localeHelper: LocaleHelper
) {
    val conversationService = conversationSvc
    val userService = userSvc
    val language: String = Locale.getDefault().language
}
