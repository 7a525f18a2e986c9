package unnamed

/** The signed-in user's session and profile under the name the swipe bar and composer use: [UserSession]. */
typealias MyUserProfileRepository = UserSession
