package com.torrovo.circuit.ncm.userprofile.view

import unnamed.AppLogger
import unnamed.ProfileNavigationEvent

/**
 * A tap on the labels of the profile's direct conversation: opens the labels screen of that
 * conversation, as the labels menu action does. [labels] are the labels shown when it was set.
 */
class LabelClickListener(
    private val fragment: UserProfileFragment,
    private val labels: List<String>,
    private val convId: String
) : () -> Unit {
    override fun invoke() {
        AppLogger.userAction("UserProfileFragment", "Labels tapped (${labels.size})")
        fragment.viewModel.navigationEvent.value = ProfileNavigationEvent.OpenLabels(convId)
    }
}
