package unnamed

/**
 * The view of a [LikeListPresenter]: it gets each page of likers as a [LikeListPopupModel].
 */
typealias LikeListView = ResultListener<LikeListPopupModel>
