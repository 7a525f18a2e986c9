/*
 * Declares a message-input presenter that adds nothing of its own: each constructor argument is
 * passed unchanged to InputPresenter, which holds all the behaviour.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.input.InputViewModel

/**
 * A presenter responsible for handling message input.
 */
class FeedInputPresenter
/**
 * Arguments go to InputPresenter by position, so this order must match that constructor's
 * parameter order.
 */
constructor(convId: String,
                                      inputView: InputView,
                                            conversationSvc: MobileConversationService,
                                            appFiles: AppFiles,
                                            appResources: AppResources,
                                            registrationManager: RegistrationManager,
                                             updatedItemStorage: UpdateItemStore,
                                            inputViewModel: InputViewModel
    ) : InputPresenter( convId, inputView, conversationSvc, appFiles, appResources, registrationManager, updatedItemStorage, inputViewModel)
