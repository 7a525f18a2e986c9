/*
 * Marks a type that exposes an AppServiceLocator through its model property.
 */
package unnamed

interface AppServiceLocatorOwner {
    val model: AppServiceLocator
}
