/*
 * Creates the preference store for the given storage name through the factory, once, at
 * construction.
 */
package unnamed

class PreferenceStorage(preferenceStoreFactory: PreferenceStoreFactory, storageName: String) {

    val preferenceStore: PreferenceStore = preferenceStoreFactory.create(storageName)
}
