/*
 * Declares the calls into a JavaScript service named mobileSearchSvc: start a search with terms
 * and fields, run a detail search by ids, read the current result, and clear the search.
 * Annotations map each method to a script function name and, for most methods, a result mapper.
 */
package unnamed

import com.torrovo.circuit.sdk.model.SearchResult

import net.mirivio.protobuf.search.SearchTerm

@JsService(serviceName = "mobileSearchSvc")
interface MobileSearchService {
    @JsFunction(functionName = "getSearchResult", resultMapper = JsStringArgument::class)
    fun searchResult(): ResultCall<SearchResult>

    @JsServiceCall(functionName = "startSearch", resultMapper = JsStringArgument::class)
    fun startSearch(terms: List<SearchTerm>, fields: List<String>, expand: Boolean): ResultCall<Boolean>

    @JsFunction(functionName = "clearSearch")
    fun clearSearch(): BooleanCall

    @JsServiceCall(functionName = "executeDetailSearch", resultMapper = JsStringArgument::class)
    fun executeDetailSearch(id: List<String>): ResultCall<Boolean>
}
