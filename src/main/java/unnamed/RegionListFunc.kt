/*
 * Maps a registration flag to an Observable. True loads the regions for the request's registration
 * as one item; false or null logs and emits a single null.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

internal class RegionListFunc<T, R>(private val regionRequest: RegionRequest) : Func1<Any?, Any?> {
    override fun call(o: Any?): Any? {
        return if (o as Boolean? == true) {
            regionRequest.owner.regionSource.loadRegions(regionRequest.registration).asSingle().toObservable()
        } else {
            AppLogger.info("RegionListUtils", "getRegionList: no registration succeeded")
            Observable.just(null)
        }
    }
}
