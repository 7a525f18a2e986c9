package unnamed

import com.torrovo.circuit.selector.SpacesSelectorVM

internal class SpacesSelectorVMFactory(
        private var sortFilter: LabelListAction,
        private val viewModelFactory: SpacesSelectorVM.SpacesSelectorVMFactory
) : lk.d() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : jk> a(modelClass: Class<T>): T {
        // Only SpacesSelectorVM is built here, with the held sortFilter; other classes go to the
        // base factory.
        return if (modelClass == SpacesSelectorVM::class.java) {
            viewModelFactory.create(sortFilter) as T
        } else {
            super.a(modelClass)
        }
    }

    interface Factory
}
