package unnamed

/**
 * Registered under the service name mobileLocationSvc; it declares no members.
 */
@Service(serviceName = "mobileLocationSvc")
interface MobileLocationService
