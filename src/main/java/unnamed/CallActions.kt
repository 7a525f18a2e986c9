package unnamed

/**
 * What the call screen holds its participant-action presenter as ([CallPresenter]).
 */
interface CallActions
