/*
 * Callback that receives a single result model of type T.
 */
package unnamed

interface ResultListener<T> {
    fun onResult(model: T)
}
