/*
 * Declares one suspending call that supplies an integer count.
 */
package unnamed

interface CountProvider {
    suspend fun getCount(): Int
}
