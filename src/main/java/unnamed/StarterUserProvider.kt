package unnamed

import net.mirivio.protobuf.user.User

/**
 * Adapts the user session and the conversation model to the UserRepository interface.
 */
class StarterUserProvider(
    private val myUserProfileRepository: UserSession,
    private val userSvc: ConversationModel
) : UserRepository {
    override fun getAuthToken(): String {
        return myUserProfileRepository.getAccessToken()
    }

    override fun getUserId(): String {
        return myUserProfileRepository.getUserId()
    }

    /**
     * Looks the starter up only in the user cache; null when the starter is not cached.
     */
    override fun findUser(starterId: String): User? {
        return userSvc.getUserFromCache(starterId).get() as User?
    }
}
