/*
 * Holds a single AppResources instance, exposed read-only through its appResources property.
 */
package unnamed

class AppResourcesHolder(val appResources: AppResources)
