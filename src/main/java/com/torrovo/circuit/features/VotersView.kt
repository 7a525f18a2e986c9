package com.torrovo.circuit.features

import unnamed.VotersPopupModel

/**
 * The view of a [VotersPresenter]: it gets each page of a poll option's voters.
 */
interface VotersView {
    fun onVotersLoaded(popupModel: VotersPopupModel)
}
