/*
 * Receives either an IOException failure or an OkHttp response for a ParticipantItem call.
 */
package unnamed

import java.io.IOException
import okhttp3.Response

interface Callback2
{
	fun onFailure(call: ParticipantItem, e: IOException)
	
	@Throws(IOException::class) fun onResponse(call: ParticipantItem, response: Response)
}
