package unnamed

/** The view model factory that hands out the provider's instance: the same class as [ViewModelFactory2]. */
typealias ProviderViewModelFactory<T> = ViewModelFactory2<T>
