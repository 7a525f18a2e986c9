/*
 * Data source contract: suspending fetch by key, plain non-suspending store.
 */
package unnamed

interface DataSource2
{
    suspend fun fetch(key: Any)
    fun store(value: Any)
}
