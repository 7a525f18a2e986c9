package unnamed

/**
 * One snapshot of call statistics, each metric its own NamedFlag. All eleven are required.
 */
class CallStatsReport
(val videoResolution: NamedFlag, val frameRate: NamedFlag, val availableSendBandwidth: NamedFlag, val usedSendBandwidth: NamedFlag, val videoSendPacketLoss: NamedFlag, val videoReceivePacketLoss: NamedFlag, val videoRoundTripTime: NamedFlag, val jitter: NamedFlag, val audioRoundTripTime: NamedFlag, val audioSendPacketLoss: NamedFlag, val audioReceivePacketLoss: NamedFlag)
