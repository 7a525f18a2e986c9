package unnamed

import rx.functions.Func1

internal class ResultMapper(val selectorManager: SelectorManager) : Func1<SelectorItem?, List<OptionItem>>
{
    /**
     * The incoming item is ignored; every call returns the repository's current option list.
     */
    override fun call(o: SelectorItem?): List<OptionItem>
    {
        return selectorManager.selectorRepository.getOptions()
    }
}
