/*
 * Marker interface exposed under the JS service name mobileLocationSvc.
 */
package unnamed

@JsService(serviceName = "mobileLocationSvc")
interface MobileLocationService
