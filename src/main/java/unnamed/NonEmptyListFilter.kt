package unnamed

internal object NonEmptyListFilter : h06<List<*>, Boolean> 
{
    /**
     * True only for lists with at least one element.
     */
    override fun call(list : List<*>) : Boolean = list.isEmpty().not()
}
