package unnamed

/**
 * The conversation feed's view as its item action presenters see it: the flag presenter tells it
 * a message's flag changed ([FeatureListener]), the like presenter a message's like
 * ([SelectionListener]). The feed screen's graph (AppComponent.FeedActivitySubcomponent) hands it
 * to them through [ViewTarget].
 */
interface ActionButtonView : FeatureListener, SelectionListener
