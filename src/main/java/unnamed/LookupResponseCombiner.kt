/*
 * Acts as an RxJava Func2 that fills the first slot of a lookup-response array. When that slot is
 * empty or holds a parsing error, it parses the stored network response with the given parser.
 */
package unnamed

import retrofit2.Response
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import com.torrovo.circuit.ncm.signin.lookup.LookupResponseParsingException
import rx.functions.Func2

/**
 * Responsible for parsing network response to appropriate subclass of [LookupResponse]
 */
class LookupResponseCombiner<T1, T2, R>(private val repository: LookupRepository,
                                        private val lookupContext: Response<String>,
                                        private val query: String,
                                        private val region: String) : Func2<Array<LookupResponse?>, LookupResponseParser, Array<LookupResponse?>>
{
	fun apply(networkResponses: Array<LookupResponse?>, parser: LookupResponseParser): Array<LookupResponse?>
	{
		// Only slot 0 is examined, and other slots pass through unchanged. The same array is
		// mutated and returned.
		if (networkResponses[0] == null || networkResponses[0] is LookupResponse.ParsingErrorResponse)
		{
			try
			{
				networkResponses[0] = parser.parse(lookupContext, query, region)
			}
			catch (e: LookupResponseParsingException)
			{
				// A parse failure leaves slot 0 as a ParsingErrorResponse for this query and
				// region instead of propagating the exception.
				networkResponses[0] = LookupResponse.ParsingErrorResponse(query, region)
			}
		}
		return networkResponses
	}

	override fun call(networkResponses: Array<LookupResponse?>, parser: LookupResponseParser): Array<LookupResponse?> =
		apply(networkResponses, parser)
}
