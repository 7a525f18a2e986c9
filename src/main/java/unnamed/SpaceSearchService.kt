/*
 * Declares the calls bound to the JavaScript service mobileSearchSpaceSvc. Each method's
 * annotation names the JS function it maps to and the mapper that converts its result.
 */
package unnamed

import com.torrovo.circuit.sdk.model.DetailedSearchResults
import com.torrovo.circuit.sdk.model.MatchedTopics
import com.torrovo.circuit.sdk.model.SpaceSearchResults
import net.mirivio.protobuf.space.Spaces

@JsService(serviceName = "mobileSearchSpaceSvc")
interface SpaceSearchService {

    /**
     * When the caller omits selectedSpacesIds, it defaults to an empty list.
     */
    @JsServiceCall(functionName = "startSearch", resultMapper = JsStringArgument::class)
    fun startSearch(
        searchTerms: List<Spaces.SpacesSearchTerm>,
        selectedSpacesIds: List<String> = emptyList()
    ): ResultCall<Boolean>

    @JsFunction(functionName = "getSearchResult", resultMapper = JsStringArgument::class)
    fun getSearchResult(): ResultCall<SpaceSearchResults>

    /**
     * This method binds to the same JS function, getDetailedSearchResults, as the method below it.
     * Here it passes spaceId and query and types the result as MatchedTopics.
     */
    @JsFunction(functionName = "getDetailedSearchResults", resultMapper = JsStringArgument::class)
    fun getMatchedTopics(spaceId: String, query: String): ResultCall<MatchedTopics>

    @JsServiceCall(functionName = "executeDetailSearch", resultMapper = JsStringArgument::class)
    fun executeDetailSearch(spaceId: String): ResultCall<Any>

    @JsFunction(functionName = "getDetailedSearchResults", resultMapper = JsStringArgument::class)
    fun getDetailedSearchResults(spaceId: String): ResultCall<DetailedSearchResults>

    /**
     * Uses VoidResultMapper and returns a plain JsCall, so no typed result comes back.
     */
    @JsFunction(functionName = "clearSearch", resultMapper = VoidResultMapper::class)
    fun clearSearch(): JsCall
}
