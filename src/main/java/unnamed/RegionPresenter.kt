/*
 * Presenter contract for region selection: loading regions, search, loading state, region name and
 * disposal.
 */
package unnamed

import net.mirivio.protobuf.guest.RegionInfo
import rx.Observable

interface RegionPresenter {
    fun loadRegions(): Observable<Array<RegionInfo>>
    fun setSearchQuery(query: String)
    fun isSearchEnabled(): Boolean
    fun dispose()
    fun setLoading(loading: Boolean)
    fun setRegionName(regionName: String)
}
