package unnamed

/**
 * The parts of a chat input presenter (ChatInputPresenter, LabelPresenter): its view is the
 * labels screen's callbacks, its interactor the conversation label repository.
 */

/** The presenter's router slot: a fresh model for each presenter, holding nothing yet. */
class ChatInputModel
