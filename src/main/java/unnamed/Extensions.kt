package unnamed

import com.torrovo.circuit.ncm.signin.lookup.v2.ProviderArrayLookupParser

/**
 * Provider functions of the dependency graph (AppComponent) that build a part from its inputs.
 */
object Extensions {

    /**
     * The email lookup of the sign-in screen: each server's RequestService from
     * [interactorProvider], its answer read as a v2 lookup (an array of provider JSON strings).
     */
    @JvmStatic
    fun createSignInLookup(
        @Suppress("UNUSED_PARAMETER") lookupModule: Any?,
        interactorProvider: InteractorProvider,
        jsonManager: JsonManager,
        @Suppress("UNUSED_PARAMETER") icSettingStore: StringStore
    ): InteractorFactory = InteractorFactory(interactorProvider, ProviderArrayLookupParser(jsonManager))
}
