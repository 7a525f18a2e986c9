package unnamed

internal class ResultMapper(val selectorManager: SelectorManager) : h06<SelectorItem?, List<OptionItem>>
{
    /**
     * The incoming item is ignored; every call returns the repository's current option list.
     */
    override fun call(o: SelectorItem?): List<OptionItem>
    {
        return selectorManager.selectorRepository.getOptions()
    }
}
