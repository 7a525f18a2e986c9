package unnamed

/**
 * Implementers expose their AppServiceLocator through the property named model.
 */
interface ViewModelProvider2 {
    val model: AppServiceLocator
}
