package unnamed

/**
 * The conversation feed's view as [ViewTarget] names it: the feed screen's graph
 * (AppComponent.FeedActivitySubcomponent) hands it to the flag, like, toolbar and player presenters.
 */
typealias ActionButtonView = FeedView
