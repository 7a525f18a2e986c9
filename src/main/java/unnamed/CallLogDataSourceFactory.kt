/*
 * Paging factory that builds a new CallLogDataSource on every create call, sharing one repository
 * and callback, so the paging library can replace an invalidated source.
 */
package unnamed

import androidx.paging.DataSource

import com.torrovo.circuit.ncm.telephony.calllog.presentation.paging.CallLogDataSource
import com.torrovo.circuit.ncm.telephony.calllog.presentation.paging.CallLogRepository

class CallLogDataSourceFactory(private val callLogRepository: CallLogRepository, private val callback: TopicListingCallback) : DataSource.Factory<Int, CallLogListItem>() {
    override fun create(): DataSource<Int, CallLogListItem> = CallLogDataSource(callLogRepository, callback)
}
