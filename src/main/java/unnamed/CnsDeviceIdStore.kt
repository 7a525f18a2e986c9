package unnamed

/**
 * Where the push (CNS) device ids of this installation are kept.
 */
interface CnsDeviceIdStore
