/*
 * For each boolean received, sets pagination loading, posts the value as the empty state and then
 * sets the ShowError command, in that order.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.presentation.SelectorVM

class SelectorBooleanAction<T>(val viewModel: SelectorVM) : Callback<Boolean?> {
    override fun call(it: Boolean?) {
        viewModel.basePaginationTool?.loading = true
        viewModel.postEmptyState(it!!)
        viewModel.commands.setValue(SelectorVM.Command.ShowError)
    }
}
