package com.torrovo.circuit.createtopic.viewmodel

// Drops the view model's reference to the create job once that job completes.
class ClearJobOnCompletion(private val viewModel: SpaceCreateTopicVM) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored, so the reference is cleared the same way whatever the outcome.
     */
    override fun invoke(p1: Throwable?) {
        viewModel.createJob = null
    }
}
