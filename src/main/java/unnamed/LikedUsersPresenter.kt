package unnamed

interface LikedUsersPresenter {

    /**
     * The likers' ids are passed as a string array together with the view that should show them.
     */
    fun loadLikedUsers(view: LikedUsersView, likerIds: Array<String>)

    fun stopLoadingUsers()

    fun openLikerProfile(userId: String)
}
