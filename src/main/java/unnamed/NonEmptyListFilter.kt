/*
 * RxJava predicate that is true only for lists with at least one element.
 */
package unnamed

import rx.functions.Func1

internal object NonEmptyListFilter : Func1<List<*>, Boolean> 
{
    override fun call(list : List<*>) : Boolean = list.isEmpty().not()
}
