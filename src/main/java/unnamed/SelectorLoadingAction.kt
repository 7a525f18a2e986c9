package unnamed

import com.torrovo.circuit.ncm.selector.presentation.SelectorVM
import rx.functions.Action0

/**
 * Shows the selector list's progress while a load runs: kind 0 when the load starts, 1 when it
 * has ended.
 */
class SelectorLoadingAction(private val kind: Int, private val viewModel: SelectorVM) : Action0 {
    override fun call() {
        viewModel.commands.postValue(if (kind == 0) SelectorVM.Command.Loading else SelectorVM.Command.StopLoading)
    }
}
