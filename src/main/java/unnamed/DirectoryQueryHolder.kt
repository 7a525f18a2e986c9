/*
 * Mutable holder for one DirectorySearchParams, starting with a default-constructed instance.
 */
package unnamed

class DirectoryQueryHolder(
        var directoryQueryData: DirectorySearchParams = DirectorySearchParams()
)
